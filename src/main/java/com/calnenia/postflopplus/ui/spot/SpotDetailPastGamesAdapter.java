/*
 * Binds an array of played games to RecyclerView rows, one row per element. Each row shows the
 * game's date, result, hero position type, rating change and up to seven card images. It offers
 * buttons to replay the spot in GtoTrainingActivity or open ShareHandActivity, both keyed by the
 * game's id. Tapping the card view opens UpdatePastGameTagDialog, and when the dialog reports the
 * updated game, updateTagView repaints only that holder's tag controls. Card bitmaps come from
 * fetchCard, which renders each distinct card key once and reuses the bitmap across rows through
 * cardsCache.
 */
package com.calnenia.postflopplus.ui.spot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.Card;
import com.calnenia.postflopplus.training.renderers.CardRenderer;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.pastgames.PastGameSelectionListener;
import com.calnenia.postflopplus.ui.pastgames.UpdatePastGameTagDialog;
import com.calnenia.postflopplus.ui.sharedhands.ShareHandActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class SpotDetailPastGamesAdapter extends RecyclerView.Adapter<SpotDetailPastGamesViewHolder> {

    /**
     * Stored as given; adapter positions index straight into it, and getItemCount is its length.
     */
    private final PlayedGame[] data;
    private Activity activity;
    /**
     * Built from a pattern only, so it uses the default locale and month abbreviations follow the
     * device's language.
     */
    private final SimpleDateFormat simpleDateFormat;

    /**
     * Keyed by Card.toShortString(). It lives as long as the adapter and is not cleared in this
     * class, so it holds one bitmap per distinct key bound so far.
     */
    private final Map<String, Bitmap> cardsCache = new HashMap<>();
    private final CardRenderer cardRenderer;

    public SpotDetailPastGamesAdapter(Activity activity, PlayedGame[] data) {
        this.activity = activity;
        this.data = data;
        this.simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        this.cardRenderer = new CardRenderer(activity);
    }

    @Override
    public SpotDetailPastGamesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets layout params from the parent without being added;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.spot_detail_page_games_row, parent, false);

        // DOCS: row elements
        View card_view = view.findViewById(R.id.card_view);
        View play_button = view.findViewById(R.id.play_button);
        View share_hand_button = view.findViewById(R.id.share_hand_button);
        TextView date = (TextView) view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_date);
        TextView resultType = (TextView) view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_resultType);
        TextView type = (TextView) view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_position_type);
        View resultTypeContainer = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_resultType_container);
        TextView eloChange = (TextView) view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_elo_change);
        ImageView heroCard1 = (ImageView) view.findViewById(R.id.hero_card_1);
        ImageView heroCard2 = (ImageView) view.findViewById(R.id.hero_card_2);
        ImageView boardCard1 = (ImageView) view.findViewById(R.id.board_card_1);
        ImageView boardCard2 = (ImageView) view.findViewById(R.id.board_card_2);
        ImageView boardCard3 = (ImageView) view.findViewById(R.id.board_card_3);
        ImageView boardCard4 = (ImageView) view.findViewById(R.id.board_card_4);
        ImageView boardCard5 = (ImageView) view.findViewById(R.id.board_card_5);

        View checked_round_ball = view.findViewById(R.id.checked_round_ball);
        ImageView tag_icon = (ImageView) view.findViewById(R.id.tag_icon);
        View tap_to_add_tag = view.findViewById(R.id.tap_to_add_tag);

        // The arguments are positional, and many share the View or ImageView type. Their order
        // must match the holder's constructor, or rows are wired to the wrong views with no
        // compile error.
        SpotDetailPastGamesViewHolder spotDetailPastGamesViewHolder = new SpotDetailPastGamesViewHolder(view, play_button, share_hand_button,
                date, resultType, type,
                resultTypeContainer, eloChange, heroCard1,
                heroCard2, boardCard1, boardCard2, boardCard3,
                boardCard4, boardCard5, tag_icon, checked_round_ball, tap_to_add_tag, card_view);

        return spotDetailPastGamesViewHolder;
    }

    @Override
    public void onBindViewHolder(final SpotDetailPastGamesViewHolder holder, int position) {
        // Listeners are set again on every bind, replacing those from the row's previous game, so
        // the captured playedGame is the one now shown.
        final PlayedGame playedGame = data[position];

        // DOCS: set action listeners
        holder.getPlay_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GtoTrainingActivity.class);
                // The trainer takes a list of spot GUIDs; here the list holds only this game's
                // spot.
                intent.putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<>(Arrays.asList(new String[]{playedGame.getSpotGuid()})));

                // DOCS: important, pass playedGameId in bundle
                intent.putExtra(GtoTrainingActivity.BUNDLE_REPLAYING_PLAYED_GAME_ID, playedGame.getId());

                activity.startActivity(intent);
            }
        });

        holder.getShare_hand_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ShareHandActivity.class);
                intent.putExtra(ShareHandActivity.BUNDLE_PLAYED_GAME_ID, playedGame.getId());
                activity.startActivity(intent);
            }
        });

        // DOCS: render row
        holder.getDate().setText(simpleDateFormat.format(playedGame.getCreatedOn()));
        holder.getResultType().setText(playedGame.getResultType().getLabel().toUpperCase());
        holder.getType().setText(playedGame.getHeroPositionType().getLabel().toUpperCase());
        // The result type's darker color tints the container behind the result label.
        holder.getResultTypeContainer().setBackgroundTintList(activity.getResources().getColorStateList(playedGame.getResultType().getDarkerColorResourceId()));

        // DOCS: update elo change
        TextView eloChangeTextView = holder.getEloChange();
        // Zero counts as a gain: 15 gives "+15 ELO", 0 gives "+0 ELO", and -12 gives "-12 ELO"
        // because the minus sign comes from the number itself.
        if (playedGame.getEloChange() >= 0) {
            eloChangeTextView.setText("+" + playedGame.getEloChange() + " ELO");
        } else {
            eloChangeTextView.setText(playedGame.getEloChange() + " ELO");
        }

        // Hero cards are not null-checked. fetchCard calls toShortString() on them, so a null card throws.
        holder.getHeroCard1().setImageBitmap(fetchCard(playedGame.getHeroCard1()));
        holder.getHeroCard2().setImageBitmap(fetchCard(playedGame.getHeroCard2()));

        // Missing board cards are cleared explicitly. Without this, a recycled row would keep the
        // previous game's image, such as a game with only three board cards showing another game's
        // fourth and fifth.
        if (playedGame.getBoardCard1() != null) {
            holder.getBoardCard1().setImageBitmap(fetchCard(playedGame.getBoardCard1()));
        } else {
            holder.getBoardCard1().setImageBitmap(null);
        }
        if (playedGame.getBoardCard2() != null) {
            holder.getBoardCard2().setImageBitmap(fetchCard(playedGame.getBoardCard2()));
        } else {
            holder.getBoardCard2().setImageBitmap(null);
        }
        if (playedGame.getBoardCard3() != null) {
            holder.getBoardCard3().setImageBitmap(fetchCard(playedGame.getBoardCard3()));
        } else {
            holder.getBoardCard3().setImageBitmap(null);
        }
        if (playedGame.getBoardCard4() != null) {
            holder.getBoardCard4().setImageBitmap(fetchCard(playedGame.getBoardCard4()));
        } else {
            holder.getBoardCard4().setImageBitmap(null);
        }
        if (playedGame.getBoardCard5() != null) {
            holder.getBoardCard5().setImageBitmap(fetchCard(playedGame.getBoardCard5()));
        } else {
            holder.getBoardCard5().setImageBitmap(null);
        }

        updateTagView(holder, playedGame);

        holder.getCard_view().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the game as it was bound. The callback repaints this holder from
                // the returned game, and data is not written here, so a later rebind shows
                // whatever data[position] holds then.
                new UpdatePastGameTagDialog(activity, playedGame, new PastGameSelectionListener() {
                    @Override
                    public void onPastGameSelected(PlayedGame updatedPlayGame) {
                        updateTagView(holder, updatedPlayGame);
                    }
                }).show();
            }
        });
    }

    /**
     * With neither tag nor color, the icon is hidden, and the ball, tinted with the badge
     * background color, is shown together with the add-tag prompt. Otherwise the prompt is hidden,
     * and the ball takes the game's color if one is set, or the neutral no-color tint when only a
     * tag exists.
     */
    private void updateTagView(SpotDetailPastGamesViewHolder holder, PlayedGame playedGame) {
        if (playedGame.getTagType() == null && playedGame.getColorType() == null) {
            holder.getTag_icon().setVisibility(View.GONE);
            holder.getChecked_round_ball().setVisibility(View.VISIBLE);
            holder.getChecked_round_ball().setBackgroundTintList(activity.getResources().getColorStateList(R.color.training_gto_action_history_badge_bg));
            holder.getTap_to_add_tag().setVisibility(View.VISIBLE);
            return;
        }
        holder.getTap_to_add_tag().setVisibility(View.GONE);

        if (playedGame.getColorType() != null) {
            holder.getChecked_round_ball().setBackgroundTintList(activity.getResources().getColorStateList(playedGame.getColorType().getColorResourceId()));
            holder.getChecked_round_ball().setVisibility(View.VISIBLE);
        } else if (playedGame.getTagType() != null) {
            holder.getTag_icon().setImageResource(playedGame.getTagType().getImageResourceId());
            holder.getChecked_round_ball().setBackgroundTintList(activity.getResources().getColorStateList(R.color.shared_hand_color_type_none));
            holder.getChecked_round_ball().setVisibility(View.VISIBLE);
        } else {
            holder.getChecked_round_ball().setVisibility(View.GONE);
        }

        // The icon is shown whenever a tag or color exists. With a color but no tag, its drawable
        // is cleared so a recycled row drops the old icon.
        holder.getTag_icon().setVisibility(View.VISIBLE);
        if (playedGame.getTagType() != null) {
            holder.getTag_icon().setImageResource(playedGame.getTagType().getImageResourceId());
        } else {
            holder.getTag_icon().setImageDrawable(null);
        }
    }


    /**
     * Cards with equal keys share one Bitmap instance, which may be shown in several ImageViews at
     * once. A null card throws on toShortString().
     */
    private Bitmap fetchCard(Card card) {
        // On a miss, the card is rendered through CardRenderer and stored under the same key, so
        // later calls for that card skip rendering.
        Bitmap cardImage = cardsCache.get(card.toShortString());
        if (cardImage == null) {
            cardImage = this.cardRenderer.createCard(card);
            cardsCache.put(card.toShortString(), cardImage);
        }
        return cardImage;
    }

    @Override
    public int getItemCount() {
        return this.data.length;
    }


}
