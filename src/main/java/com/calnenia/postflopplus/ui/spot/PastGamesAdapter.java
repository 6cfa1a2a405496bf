/*
 * Binds a fixed array of played games to RecyclerView rows. onCreateViewHolder inflates a row and
 * collects its views into a GameRowViewHolder. onBindViewHolder then fills those views for the
 * game at a position: the date, result and position labels, the result tint, the Elo change, the
 * hole and board card images and the tag state. It also sets the click listeners for replay, share
 * and the tag dialog. Card bitmaps are drawn by one CardRenderer and cached in a map keyed by the
 * card's short string, shared by all rows.
 */
package com.calnenia.postflopplus.ui.spot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedGame;
import app.model2.Card;
import com.calnenia.postflopplus.training.renderers.CardRenderer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class PastGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The cache gains one entry per distinct short string and is never cleared here. It is a plain
     * HashMap, so it must only be used from the thread that binds rows.
     */
    private final Map<String, Bitmap> cardsCache = new HashMap<>();
    /**
     * Positions index straight into this array, and its length is the item count.
     */
    private final PlayedGame[] data;
    private Activity activity;
    private final SimpleDateFormat simpleDateFormat;
    private final CardRenderer cardRenderer;

    public PastGamesAdapter(Activity activity, PlayedGame[] data) {
        this.activity = activity;
        this.data = data;
        // The pattern is formatted with the default locale, so month abbreviations follow the
        // device language. This single instance is shared by every bind and must stay on one
        // thread.
        this.simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        this.cardRenderer = new CardRenderer(activity);
    }

    /**
     * Static accessor through which listeners in this package reach the private activity field.
     */
    public static Activity getActivity(PastGamesAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only ever creates GameRowViewHolder
        // instances.
        GameRowViewHolder itemHolder = (GameRowViewHolder) holder;
        PlayedGame playedGame = this.data[position];

        // Listeners are replaced on every bind, so a recycled row never keeps a listener for the
        // previous game.
        itemHolder.getPlay_button().setOnClickListener(new PlayedGameReplayListener(this, playedGame));
        itemHolder.getShare_hand_button().setOnClickListener(new PlayedGameShareListener(this, playedGame));

        itemHolder.getDate().setText(this.simpleDateFormat.format(playedGame.getCreatedOn()));
        // Both labels are upper-cased with the default locale.
        itemHolder.getResultType().setText(playedGame.getResultType().getLabel().toUpperCase());
        itemHolder.getType().setText(playedGame.getHeroPositionType().getLabel().toUpperCase());
        // The result container is tinted with the result type's darker color resource.
        itemHolder.getResultTypeContainer().setBackgroundTintList(this.activity.getResources().getColorStateList(playedGame.getResultType().getDarkerColorResourceId()));

        TextView eloChangeView = itemHolder.getEloChange();

        // Zero counts as non-negative, so 0 shows "+0 ELO" and 7 shows "+7 ELO". For -12 the minus
        // sign comes from the number itself, giving "-12 ELO".
        if (playedGame.getEloChange() >= 0) {
            eloChangeView.setText("+" + playedGame.getEloChange() + " ELO");
        } else {
            eloChangeView.setText(playedGame.getEloChange() + " ELO");
        }

        // Hole cards are passed straight to getCardBitmap, which dereferences the card, so both
        // must be present.
        itemHolder.getHeroCard1().setImageBitmap(getCardBitmap(playedGame.getHeroCard1()));
        itemHolder.getHeroCard2().setImageBitmap(getCardBitmap(playedGame.getHeroCard2()));

        /* Some are allowed to be null */
        if (playedGame.getBoardCard1() != null) {
            // An empty slot gets a null bitmap so the recycled row does not keep the previous
            // game's card. For a game with three board cards, slots 1 to 3 are filled and slots 4
            // and 5 are cleared.
            itemHolder.getBoardCard1().setImageBitmap(getCardBitmap(playedGame.getBoardCard1()));
        } else {
            itemHolder.getBoardCard1().setImageBitmap(null);
        }

        if (playedGame.getBoardCard2() != null) {
            itemHolder.getBoardCard2().setImageBitmap(getCardBitmap(playedGame.getBoardCard2()));
        } else {
            itemHolder.getBoardCard2().setImageBitmap(null);
        }

        if (playedGame.getBoardCard3() != null) {
            itemHolder.getBoardCard3().setImageBitmap(getCardBitmap(playedGame.getBoardCard3()));
        } else {
            itemHolder.getBoardCard3().setImageBitmap(null);
        }

        if (playedGame.getBoardCard4() != null) {
            itemHolder.getBoardCard4().setImageBitmap(getCardBitmap(playedGame.getBoardCard4()));
        } else {
            itemHolder.getBoardCard4().setImageBitmap(null);
        }

        if (playedGame.getBoardCard5() != null) {
            itemHolder.getBoardCard5().setImageBitmap(getCardBitmap(playedGame.getBoardCard5()));
        } else {
            itemHolder.getBoardCard5().setImageBitmap(null);
        }

        // Tag state is recomputed on every bind for the same recycling reason.
        updateTagState(itemHolder, playedGame);

        // The listener keeps the game and this holder, so the tag dialog flow can refer back to
        // the row.
        itemHolder.getCard_view().setOnClickListener(new PastGameClickListener(this, playedGame, itemHolder));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are resolved against it.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.spot_detail_page_games_row, parent, false);
        View card_view = view.findViewById(R.id.card_view);
        View play_button = view.findViewById(R.id.play_button);
        View share_hand_button = view.findViewById(R.id.share_hand_button);
        TextView date = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_date);
        TextView resultType = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_resultType);
        TextView type = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_position_type);
        View resultTypeContainer = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_resultType_container);
        TextView eloChange = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_elo_change);
        ImageView heroCard1 = view.findViewById(R.id.hero_card_1);
        ImageView heroCard2 = view.findViewById(R.id.hero_card_2);
        ImageView boardCard1 = view.findViewById(R.id.board_card_1);
        ImageView boardCard2 = view.findViewById(R.id.board_card_2);
        ImageView boardCard3 = view.findViewById(R.id.board_card_3);
        ImageView boardCard4 = view.findViewById(R.id.board_card_4);
        ImageView boardCard5 = view.findViewById(R.id.board_card_5);
        View checked_round_ball = view.findViewById(R.id.checked_round_ball);
        ImageView tag_icon = view.findViewById(R.id.tag_icon);
        View tap_to_add_tag = view.findViewById(R.id.tap_to_add_tag);

        // Arguments must follow the constructor's order, which differs from the lookup order
        // above: card_view comes last.
        return new GameRowViewHolder(
                view, play_button, share_hand_button, date, resultType, type, resultTypeContainer,
                eloChange, heroCard1, heroCard2,
                boardCard1, boardCard2, boardCard3, boardCard4, boardCard5,
                tag_icon, checked_round_ball, tap_to_add_tag, card_view
        );

    }

    @Override
    public int getItemCount() {
        // The count comes from the array fixed at construction, so it does not change while this
        // adapter exists.
        return this.data.length;
    }

    /**
     * Renders the card once and caches the bitmap by the card's short string.
     */
    public final Bitmap getCardBitmap(Card card) {

        // The short string is computed once for the lookup and again for the put. Cards with equal
        // short strings share one bitmap. A null render would be stored but never count as a hit,
        // so that card would be drawn again on each call.
        Bitmap cardBitmap = this.cardsCache.get(card.toShortString());
        if (cardBitmap != null) {
            return cardBitmap;
        } else {
            Bitmap rendered = this.cardRenderer.createCard(card);
            this.cardsCache.put(card.toShortString(), rendered);
            return rendered;
        }

    }

    /**
     * Decides the badge, icon and prompt from the game's tag and color. With neither set, the icon
     * is hidden, the ball gets the neutral badge tint and the prompt shows. With a color set, the
     * ball takes that color. With only a tag set, the ball gets the none tint. For example, a
     * color with no tag hides the prompt, tints the ball and shows a blank icon.
     */
    public final void updateTagState(GameRowViewHolder holder, PlayedGame pastGame) {

        if (pastGame.getTagType() == null && pastGame.getColorType() == null) {

            holder.getTag_icon().setVisibility(View.GONE);

            holder.getChecked_round_ball().setVisibility(View.VISIBLE);
            holder.getChecked_round_ball().setBackgroundTintList(
                    this.activity.getResources().getColorStateList(R.color.training_gto_action_history_badge_bg)
            );

            holder.getTap_to_add_tag().setVisibility(View.VISIBLE);

        } else {

            // The prompt is hidden as soon as either a tag or a color is set.
            holder.getTap_to_add_tag().setVisibility(View.GONE);

            if (pastGame.getColorType() != null) {
                holder.getChecked_round_ball().setBackgroundTintList(
                        this.activity.getResources().getColorStateList(pastGame.getColorType().getColorResourceId())
                );
                holder.getChecked_round_ball().setVisibility(View.VISIBLE);
            } else if (pastGame.getTagType() != null) {
                holder.getTag_icon().setImageResource(pastGame.getTagType().getImageResourceId());
                holder.getChecked_round_ball().setBackgroundTintList(
                        this.activity.getResources().getColorStateList(R.color.shared_hand_color_type_none)
                );
                holder.getChecked_round_ball().setVisibility(View.VISIBLE);
            } else {
                holder.getChecked_round_ball().setVisibility(View.GONE);
            }

            // The icon is visible whenever a tag or a color is set. Without a tag it gets a null
            // drawable, so it never shows an image left from a recycled row.
            holder.getTag_icon().setVisibility(View.VISIBLE);

            if (pastGame.getTagType() != null) {
                holder.getTag_icon().setImageResource(pastGame.getTagType().getImageResourceId());
            } else {
                holder.getTag_icon().setImageDrawable(null);
            }

        }

    }

}
