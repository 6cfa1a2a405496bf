/*
 * RecyclerView adapter over an array of shared-hand entries, framed by a profile card at position
 * 0 and a help card after the last entry, so the list has data.length + 2 rows. getItemViewType
 * maps each position to one of three types. onCreateViewHolder inflates a layout per type and, for
 * entry rows, looks up every child view once into a VelteNixViewHolder. onBindViewHolder fills
 * only entry rows, reading data[i - 1]. Card images come from a caller-owned bitmap map keyed by
 * each card's short string and filled lazily by getCardBitmap. Static accessors expose the
 * services, callbacks, name and user id to row listeners and view holders.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.util.Completion;
import com.calnenia.postflopplus.util.FormatUtil;

import com.calnenia.postflopplus.training.renderers.CardRenderer;
import app.model2.Card;
import app.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import veltenix.VelteNix;
import veltenix.VelteNixEntry;
import veltenix.VelteNixService;

import java.text.SimpleDateFormat;
import java.util.Map;

public class SharedHandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes: 3 for the profile card, 2 for the help card, and 1, returned inline, for
     * every entry row.
     */
    private static final int USERNAME_CARD_TYPE = 3;

    private static final int HELP_CARD_TYPE = 2;

    private final String userId;
    /**
     * Owned by the caller and written to here, so bitmaps rendered by this adapter stay available
     * to any later adapter given the same map.
     */
    private final Map<String, Bitmap> cardsBitmapCache;
    private final CardRenderer cardRenderer;
    private final SeatPositionTranslator seatPositionLabelTypeService;
    private final LeaderboardRegistry leaderboardRegistry;
    private final VelteNixService shareHandService;
    private final Completion onStartingToLoadHandListener;
    private final Completion onFinishedLoadHandListener;
    /**
     * Fixed at construction from data.length; showing a different set of entries needs a new
     * adapter.
     */
    private final int listSize;
    private final int positionOfUsernameCard;
    private final int positionOfHelpCard;
    private String name;
    private Completion reloadListener;
    /**
     * Formats the creation date as a two-digit day, a short month name and a four-digit year, in
     * the default locale.
     */
    private SimpleDateFormat simpleDateFormat;
    private Activity activity;
    private VelteNixEntry[] data;

    public SharedHandsAdapter(Activity activity, VelteNixEntry[] data, Map<String, Bitmap> cardsBitmapCache, Completion onStartingToLoadHandListener, Completion onFinishedLoadHandListener, String name, Completion reloadListener) {
        this.onStartingToLoadHandListener = onStartingToLoadHandListener;
        this.onFinishedLoadHandListener = onFinishedLoadHandListener;
        this.name = name;
        this.reloadListener = reloadListener;
        this.simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        // For example, 3 entries give 5 rows: profile at 0, entries at 1 to 3, help at 4.
        this.listSize = data.length + 2; // +1 for header, +1 for footer
        this.positionOfUsernameCard = 0;
        // Always at least 1, so it never coincides with the profile card at 0, even when data is
        // empty and the list shows only the two cards.
        this.positionOfHelpCard = data.length + 1; // +1 for header
        this.activity = activity;
        this.data = data;
        this.cardsBitmapCache = cardsBitmapCache;
        this.cardRenderer = new CardRenderer(activity);
        this.seatPositionLabelTypeService = new SeatPositionTranslator(activity);
        this.leaderboardRegistry = new LeaderboardRegistry(activity);
        // Read once here; each row uses it to pick the opponent's name from its entry.
        this.userId = this.leaderboardRegistry.getUserId();
        this.shareHandService = new VelteNixService(activity);
    }

    // accessors used by the row listeners and view holders
    public static Activity getActivity(SharedHandsAdapter adapter) {
        return adapter.activity;
    }

    public static LeaderboardRegistry getLeaderboardRegistry(SharedHandsAdapter adapter) {
        return adapter.leaderboardRegistry;
    }

    public static String getName(SharedHandsAdapter adapter) {
        return adapter.name;
    }

    public static Completion getOnFinishedLoadHandListener(SharedHandsAdapter adapter) {
        return adapter.onFinishedLoadHandListener;
    }

    public static Completion getOnStartingToLoadHandListener(SharedHandsAdapter adapter) {
        return adapter.onStartingToLoadHandListener;
    }

    public static Completion getReloadListener(SharedHandsAdapter adapter) {
        return adapter.reloadListener;
    }

    public static VelteNixService getShareHandService(SharedHandsAdapter adapter) {
        return adapter.shareHandService;
    }

    public static String getUserId(SharedHandsAdapter adapter) {
        return adapter.userId;
    }

    @Override
    public final int getItemViewType(int position) {

        // The help check comes first, but the two fixed positions never match the same index, so
        // the order does not change the result.
        if (position == this.positionOfHelpCard) {
            return HELP_CARD_TYPE;
        }

        if (position == this.positionOfUsernameCard) {
            return USERNAME_CARD_TYPE;
        }

        return 1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

        // Branches on the holder's type, which onCreateViewHolder produced from getItemViewType
        // for this position.
        int rowType = viewHolder.getItemViewType();

        // The help and profile rows take no per-position data; the profile name is set once when
        // the holder is created.
        if (rowType == HELP_CARD_TYPE) {

        } else if (rowType == USERNAME_CARD_TYPE) {

        } else {

            // Position 1 maps to data[0], and position data.length maps to the last entry.
            final VelteNixEntry entry = data[i - 1]; // -1 for header

            final VelteNixViewHolder holder = (VelteNixViewHolder) viewHolder;

            final VelteNix velteNix = entry.getVelteNix();

            // Listeners are set on every bind because holders are recycled, and each listener must
            // carry the VelteNix of the row now shown.
            holder.getPlay_button().setOnClickListener(new VelteNixClickListener(this, velteNix, holder));

            final View deleteButton = holder.getDelete_button();
            final View deletedLayer = holder.getDeletedLayer();
            // The delete listener receives the deleted layer so it can act on this row's overlay.
            deleteButton.setOnClickListener(new ShowDeleteDialogListener(this, velteNix, deletedLayer));

            // deleted layer behavior
            if (velteNix.isDeleted()) {
                deletedLayer.setVisibility(View.VISIBLE);
                deletedLayer.setOnClickListener(new DeletedLayerClickListener(this));
            } else {
                deletedLayer.setVisibility(View.GONE);
            }

            holder.getDate().setText(simpleDateFormat.format(velteNix.getCreatedOn()));
            // The title joins the format label, the starting stack in big blinds, then the
            // out-of-position and in-position seats, each translated for the table size.
            holder.getType().setText(velteNix.getFormat().getLabel() + " - " + FormatUtil.formatBigBlinds(velteNix.getPreflopStartingStacksize()) + " - " + seatPositionLabelTypeService.translate(velteNix.getOopPosition(), velteNix.getTablesize()) + " vs " + seatPositionLabelTypeService.translate(velteNix.getIpPosition(), velteNix.getTablesize()));
            holder.getSpotTypeIcon().setImageResource(velteNix.getType().getIconResourceId());
            holder.getVelteNixWith().setText("Shared with " + entry.getOpponentName(userId));

            holder.getHeroCard1().setImageBitmap(getCardBitmap(velteNix.getHeroCard1()));
            holder.getHeroCard2().setImageBitmap(getCardBitmap(velteNix.getHeroCard2()));

            // Flop slots keep their space when a card is absent, but the image is cleared so a
            // recycled row does not show an old card.
            if (velteNix.getBoardCard1() != null) {
                holder.getBoardCard1().setImageBitmap(getCardBitmap(velteNix.getBoardCard1()));
            } else {
                holder.getBoardCard1().setImageBitmap(null);
            }

            if (velteNix.getBoardCard2() != null) {
                holder.getBoardCard2().setImageBitmap(getCardBitmap(velteNix.getBoardCard2()));
            } else {
                holder.getBoardCard2().setImageBitmap(null);
            }

            if (velteNix.getBoardCard3() != null) {
                holder.getBoardCard3().setImageBitmap(getCardBitmap(velteNix.getBoardCard3()));
            } else {
                holder.getBoardCard3().setImageBitmap(null);
            }

            // Turn and river collapse with GONE when absent, and are set back to VISIBLE when
            // present, since a recycled view may have been hidden.
            if (velteNix.getBoardCard4() != null) {
                holder.getBoardCard4().setImageBitmap(getCardBitmap(velteNix.getBoardCard4()));
                holder.getBoardCard4().setVisibility(View.VISIBLE);
            } else {
                holder.getBoardCard4().setImageBitmap(null);
                holder.getBoardCard4().setVisibility(View.GONE);
            }

            if (velteNix.getBoardCard5() != null) {
                holder.getBoardCard5().setImageBitmap(getCardBitmap(velteNix.getBoardCard5()));
                holder.getBoardCard5().setVisibility(View.VISIBLE);
            } else {
                holder.getBoardCard5().setImageBitmap(null);
                holder.getBoardCard5().setVisibility(View.GONE);
            }

            final View checkedRoundBall = holder.getCheckedRoundBall();

            final ImageView tagIcon = holder.getTagIcon();

            // The tag icon is shown only when the hand has a tag.
            if (velteNix.getShareHandTagType() != null) {
                tagIcon.setImageResource(velteNix.getShareHandTagType().getImageResourceId());
                tagIcon.setVisibility(View.VISIBLE);
            } else {
                tagIcon.setVisibility(View.GONE);
            }

            // The colour dot is chosen as follows: a colour tints it with that colour; a tag
            // without a colour tints it with the neutral "none" colour; neither hides it.
            if (velteNix.getVelteNixColorType() != null) {
                checkedRoundBall.setBackgroundTintList(activity.getResources().getColorStateList(velteNix.getVelteNixColorType().getColorResourceId()));
                checkedRoundBall.setVisibility(View.VISIBLE);
            } else if (velteNix.getShareHandTagType() != null) {
                tagIcon.setImageResource(velteNix.getShareHandTagType().getImageResourceId());
                checkedRoundBall.setBackgroundTintList(activity.getResources().getColorStateList(R.color.shared_hand_color_type_none));
                checkedRoundBall.setVisibility(View.VISIBLE);
            } else {
                checkedRoundBall.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        // Logged on every holder creation, which happens only when the RecyclerView has no
        // recycled holder of that type.
        ValvirexPlusLogger.info("View type is " + viewType);

        if (viewType == HELP_CARD_TYPE) {

            final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            final View view = inflater.inflate(R.layout.shared_hands_main_help, viewGroup, false);

            return new VelteNixHeaderViewHolder(this, view);
        }

        else if (viewType == USERNAME_CARD_TYPE) {

            final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            final View view = inflater.inflate(R.layout.challenges_home_profile, viewGroup, false);
            final TextView profileNameView = (TextView) view.findViewById(R.id.leaderboard_profile_name);
            // The name is set only here, so a profile holder shows the name this adapter was built
            // with for as long as it lives.
            profileNameView.setText(name);

            // Tapping the profile name container goes to LeaderboardButtonClickListener, which
            // receives this adapter.
            view.findViewById(R.id.leaderboard_profile_name_container).setOnClickListener(new LeaderboardButtonClickListener(this));

            return new VelteNixFooterViewHolder(this, view);
        }

        else {

            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflating with the parent but without attaching applies the RecyclerView's layout
            // params while leaving attachment to the RecyclerView.
            final View view = inflater.inflate(R.layout.shared_hands_page_games_row, viewGroup, false);

            // All child lookups happen once per holder here, so binding a row never calls
            // findViewById.
            final View playButton = view.findViewById(R.id.play_button);
            final View deleteButton = view.findViewById(R.id.delete_button);
            final ImageView spotTypeIcon = (ImageView) view.findViewById(R.id.spot_type_icon);
            final TextView dateField = (TextView) view.findViewById(R.id.date_field);
            final TextView titleView = (TextView) view.findViewById(R.id.title);
            final TextView sharedBlurb = (TextView) view.findViewById(R.id.shared_blurb);
            final View checkedRoundBall = view.findViewById(R.id.checked_round_ball);
            final ImageView tagIcon = (ImageView) view.findViewById(R.id.tag_icon);
            final ImageView heroCard1 = (ImageView) view.findViewById(R.id.hero_card_1);
            final ImageView heroCard2 = (ImageView) view.findViewById(R.id.hero_card_2);
            final ImageView boardCard1 = (ImageView) view.findViewById(R.id.board_card_1);
            final ImageView boardCard2 = (ImageView) view.findViewById(R.id.board_card_2);
            final ImageView boardCard3 = (ImageView) view.findViewById(R.id.board_card_3);
            final ImageView boardCard4 = (ImageView) view.findViewById(R.id.board_card_4);
            final ImageView boardCard5 = (ImageView) view.findViewById(R.id.board_card_5);
            final View deletedLayer = view.findViewById(R.id.deleted_layer);

            return new VelteNixViewHolder(view, playButton, deleteButton, dateField, titleView, sharedBlurb, heroCard1, heroCard2, boardCard1, boardCard2, boardCard3, boardCard4, boardCard5, spotTypeIcon, deletedLayer, tagIcon, checkedRoundBall);
        }

    }

    @Override
    public int getItemCount() {
        // Returns the count fixed at construction.
        return listSize;
    }

    /**
     * Looks the card up by its short string and renders and stores it only on a miss, so a card
     * shown in several rows is drawn once. The card must be non-null; onBindViewHolder checks each
     * board card before calling.
     */
    public final Bitmap getCardBitmap(Card card) {
        String key = card.toShortString();
        Bitmap bitmap = cardsBitmapCache.get(key);
        if (bitmap == null) {
            bitmap = cardRenderer.createCard(card);
            cardsBitmapCache.put(key, bitmap);
        }
        return bitmap;
    }

}
