/*
 * Drives the past-games search screen, a RecyclerView whose row 0 is a card of search filters. The
 * remaining rows are the played games from the last search, or a single no-results card. Listener
 * objects created here receive the adapter and reach its criteria, search service, activity and
 * finish listener through the static accessors. Results come back through setSearchResults, which
 * recomputes the row count. Result rows are bound from PlayedGame fields: card images are drawn
 * once by CardRenderer and reused from a cache, and tag indicators are built from the game's color
 * and tag type.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.performance.search.PastGamesSearch;
import com.calnenia.postflopplus.performance.search.SearchCriteria;
import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.training.gto.TrainingSpotLoader;
import com.calnenia.postflopplus.util.Completion;
import com.calnenia.postflopplus.util.FormatUtil;
import app.model2.Card;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotLoader;
import app.valvirex.spot.SpotType;
import app.game.DecisionQuality;
import veltenix.VelteNixColorType;
import veltenix.ShareHandTagType;
import com.calnenia.postflopplus.training.renderers.CardRenderer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPastGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Card images keyed by Card.toShortString(), so each distinct card is rendered once and its
     * bitmap is reused in every row that shows it.
     */
    private final HashMap<String, Bitmap> cardsBitmapCache;
    private final CardRenderer cardRenderer;
    private final PastGamesSearch searchPastGamesService;
    private final SimpleDateFormat simpleDateFormat;

    /**
     * Always 0: the filter card is the first row, which is why result rows read data[position -
     * 1].
     */
    final private int positionOfSearchOptionsView;
    /**
     * View types: 0 is a played-game row, 1 the filter card and 2 the no-results card.
     * onCreateViewHolder's default branch handles 0.
     */
    private static final int SEARCH_OPTIONS_CARD_TYPE = 1;
    private static final int SEARCH_RESULTS_EMPTY_CARD_TYPE = 2;
    private final Completion searchFinishedListener;
    private SearchPastGamesActivity activity;
    private TrainingSpotLoader trainingGtoService;
    private PerformanceRepository performanceService;
    /**
     * Current results; row i + 1 shows data[i].
     */
    private PlayedGame[] data;
    /**
     * Filter state filled in by the checkbox, radio and tag listeners through getCriteria.
     */
    private SearchCriteria criteria = new SearchCriteria();
    /**
     * False until markSearched runs. Before that, an empty result list shows only the filter card,
     * not the no-results card.
     */
    private boolean hasSearched = false;
    /**
     * Row count worked out by setSearchResults and returned by getItemCount.
     */
    private int listSize;
    private SpotLoader availableSpotService;
    private SeatPositionTranslator seatPositionLabelTypeService;

    /**
     * setSearchResults runs here while hasSearched is still false, so the first list always has
     * value.size() + 1 rows.
     */
    public SearchPastGamesAdapter(SearchPastGamesActivity activity, List<PlayedGame> value, Completion searchFinishedListener) {
        this.trainingGtoService = new TrainingSpotLoader(activity);
        this.performanceService = new PerformanceRepository(activity);
        this.availableSpotService = new SpotLoader(activity);
        this.activity = activity;
        this.searchFinishedListener = searchFinishedListener;
        this.cardsBitmapCache = new HashMap<>();
        setSearchResults(value);

        positionOfSearchOptionsView = 0;
        this.cardRenderer = new CardRenderer(activity);
        this.searchPastGamesService = new PastGamesSearch(activity);
        // Row dates show a two-digit day, a short month name and a four-digit year, in the default
        // locale.
        simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");

        seatPositionLabelTypeService = new SeatPositionTranslator(activity);
    }

    // Accessors used by the adapter's listener classes.

    public static SearchPastGamesActivity getActivity(SearchPastGamesAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Returns the adapter's own criteria object, so changes made by listeners are the ones the
     * next search sees.
     */
    public static SearchCriteria getCriteria(SearchPastGamesAdapter adapter) {
        return adapter.criteria;
    }

    public static Completion getSearchFinishedListener(SearchPastGamesAdapter adapter) {
        return adapter.searchFinishedListener;
    }

    public static PastGamesSearch getSearchPastGamesService(SearchPastGamesAdapter adapter) {
        return adapter.searchPastGamesService;
    }

    /**
     * Must run before setSearchResults for an empty result to show the no-results card.
     */
    public static void markSearched(SearchPastGamesAdapter adapter) {
        adapter.hasSearched = true;
    }

    @Override
    public final int getItemViewType(int position) {

        // Row 0 is always the filter card. After a search that found nothing, the only other row
        // is the no-results card; otherwise rows are played games.
        if (position == positionOfSearchOptionsView) {
            return SEARCH_OPTIONS_CARD_TYPE;
        }
        if (hasSearched && data.length == 0) {
            return SEARCH_RESULTS_EMPTY_CARD_TYPE;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int holderPosition) {

        // Only played-game rows are bound here. The filter card and the no-results card are fully
        // set up when created.
        switch (holder.getItemViewType()) {
            case 0:
                // Minus one skips the filter card in row 0, so row 1 shows data[0].
                final PlayedGame playedGame = data[holderPosition - 1];
                PlayedGameViewHolder playedGameViewHolder = (PlayedGameViewHolder) holder;
                // Listeners are replaced on each bind because a recycled holder still carries the
                // ones set for an earlier game.
                playedGameViewHolder.getPlayButton().setOnClickListener(new ReplayGtoClickListener(this, playedGame));
                playedGameViewHolder.getShareButton().setOnClickListener(new ShareHandClickListener(this, playedGame));

                playedGameViewHolder.getSpot_format().setText(playedGame.getFormat().getLabel());
                playedGameViewHolder.getTraining_gto_parent_card_seat_ip().setText(seatPositionLabelTypeService.translate(playedGame.getIpPosition(), playedGame.getTablesize()));
                playedGameViewHolder.getTraining_gto_parent_card_seat_oop().setText(seatPositionLabelTypeService.translate(playedGame.getOopPosition(), playedGame.getTablesize()));
                playedGameViewHolder.getTraining_gto_parent_card_spot_type().setText(playedGame.getType().getLabel());
                // Out-of-position seat first, then the in-position seat, both translated for the
                // game's table size.
                playedGameViewHolder.getPerformance_detail_spot_detail_page_games_row_card_seat_positions().setText(seatPositionLabelTypeService.translate(playedGame.getOopPosition(), playedGame.getTablesize()) + "  vs  " + seatPositionLabelTypeService.translate(playedGame.getIpPosition(), playedGame.getTablesize()));
                playedGameViewHolder.getTraining_gto_parent_card_spot_stacksize().setText(FormatUtil.trimTrailingZeros((new Amount(playedGame.getPreflopStartingStacksize())).getValue().toPlainString()) + "  STACK");
                // The pot goes through its decimal string into a BigDecimal and is rounded half-up
                // to one place. A pot of 6.25 becomes "6.3  POT", and 12.0 stays "12.0  POT".
                playedGameViewHolder.getTraining_gto_parent_card_pot().setText((new BigDecimal(String.valueOf(playedGame.getPot())).setScale(1, BigDecimal.ROUND_HALF_UP)).toPlainString() + "  POT");

                playedGameViewHolder.getTitle().setText(
                        playedGame.getFormat().getLabel() +
                                " - " + FormatUtil.formatBigBlinds(playedGame.getPreflopStartingStacksize()) +
                                " - " + seatPositionLabelTypeService.translate(playedGame.getOopPosition(), playedGame.getTablesize()) +
                                " vs " + seatPositionLabelTypeService.translate(playedGame.getIpPosition(), playedGame.getTablesize()) +
                                "");
                playedGameViewHolder.getIcon().setImageResource(
                        playedGame.getType().getIconResourceId());

                playedGameViewHolder.getDate().setText(simpleDateFormat.format(playedGame.getCreatedOn()));
                playedGameViewHolder.getResultType().setText(playedGame.getResultType().getLabel().toUpperCase());
                playedGameViewHolder.getPositionType().setText(playedGame.getHeroPositionType().getLabel().toUpperCase());
                // The result badge is tinted with the darker color resource of the game's result
                // type.
                playedGameViewHolder.getResultTypeContainer().setBackgroundTintList(activity.getResources().getColorStateList(playedGame.getResultType().getDarkerColorResourceId()));

                // Zero and gains get an explicit plus, as in +12 ELO and +0 ELO. Losses keep their
                // own minus, as in -5 ELO.
                if (playedGame.getEloChange() >= 0) {
                    playedGameViewHolder.getEloChange().setText("+" + playedGame.getEloChange() + " ELO");
                } else {
                    playedGameViewHolder.getEloChange().setText(playedGame.getEloChange() + " ELO");
                }

                // A null card clears its image, so a missing board card leaves an empty slot
                // instead of a recycled row's card.
                renderCard(playedGameViewHolder.getHeroCard1(), playedGame.getHeroCard1());
                renderCard(playedGameViewHolder.getHeroCard2(), playedGame.getHeroCard2());

                renderCard(playedGameViewHolder.getBoardCard1(), playedGame.getBoardCard1());
                renderCard(playedGameViewHolder.getBoardCard2(), playedGame.getBoardCard2());
                renderCard(playedGameViewHolder.getBoardCard3(), playedGame.getBoardCard3());

                renderCard(playedGameViewHolder.getBoardCard4(), playedGame.getBoardCard4());
                renderCard(playedGameViewHolder.getBoardCard5(), playedGame.getBoardCard5());

                bindTagIndicators(playedGameViewHolder, playedGame);

                // Taps on the row's card view go to PlayedGameTagClickListener, which receives
                // this holder along with the game.
                playedGameViewHolder.getCard_view().setOnClickListener(new PlayedGameTagClickListener(this, playedGame, playedGameViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Any view type other than 1 and 2 (in practice 0) gets a played-game row. The default
        // branch comes first, but each branch returns, so nothing falls through.
        switch (viewType) {
            default:
                // attachToRoot is false because the RecyclerView adds the row itself. The parent
                // is still passed so the row's layout params are resolved against it.
                View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_past_games_result_row, parent, false);

                View play_button = rowView.findViewById(R.id.play_button);
                View share_hand_button = rowView.findViewById(R.id.share_hand_button);
                TextView title = (TextView) rowView.findViewById(R.id.title);
                ImageView spot_type_icon = (ImageView) rowView.findViewById(R.id.spot_type_icon);
                TextView date = (TextView) rowView.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_date);
                TextView resultType = (TextView) rowView.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_resultType);
                TextView positionType = (TextView) rowView.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_position_type);
                View resultType_container = rowView.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_resultType_container);
                TextView elo_change = (TextView) rowView.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_elo_change);

                ImageView hero_card_1 = (ImageView) rowView.findViewById(R.id.hero_card_1);
                ImageView hero_card_2 = (ImageView) rowView.findViewById(R.id.hero_card_2);
                ImageView board_card_1 = (ImageView) rowView.findViewById(R.id.board_card_1);
                ImageView board_card_2 = (ImageView) rowView.findViewById(R.id.board_card_2);
                ImageView board_card_3 = (ImageView) rowView.findViewById(R.id.board_card_3);
                ImageView board_card_4 = (ImageView) rowView.findViewById(R.id.board_card_4);
                ImageView board_card_5 = (ImageView) rowView.findViewById(R.id.board_card_5);

                View checked_round_ball = rowView.findViewById(R.id.checked_round_ball);
                ImageView tag_icon = (ImageView) rowView.findViewById(R.id.tag_icon);
                View card_view = rowView.findViewById(R.id.card_view);

                TextView oopIcon = (TextView) rowView.findViewById(R.id.training_gto_parent_card_seat_oop);
                TextView ipIcon = (TextView) rowView.findViewById(R.id.training_gto_parent_card_seat_ip);
                TextView stackSize = (TextView) rowView.findViewById(R.id.training_gto_parent_card_spot_stacksize);
                TextView potSize = (TextView) rowView.findViewById(R.id.training_gto_parent_card_pot);
                TextView spotType = (TextView) rowView.findViewById(R.id.training_gto_parent_card_spot_type);
                TextView seatPositions = (TextView) rowView.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_seat_positions);
                TextView spotFormat = (TextView) rowView.findViewById(R.id.spot_format);

                // Every child view is looked up once here and kept in the holder, so binding does
                // no view lookups.
                PlayedGameViewHolder playedGameViewHolder = new PlayedGameViewHolder(
                        rowView,
                        play_button,
                        share_hand_button,
                        title,
                        spot_type_icon,
                        date,
                        resultType,
                        positionType,
                        resultType_container,
                        elo_change,
                        hero_card_1,
                        hero_card_2,
                        board_card_1,
                        board_card_2,
                        board_card_3,
                        board_card_4,
                        board_card_5,
                        tag_icon,
                        checked_round_ball,
                        card_view,
                        oopIcon,
                        ipIcon,
                        stackSize,
                        potSize,
                        spotType,
                        seatPositions,
                        spotFormat
                );

                return playedGameViewHolder;

            case SEARCH_OPTIONS_CARD_TYPE:
                View searchOptionsCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_past_games_results_search_option_card, parent, false);
                // The filter card is wired once at creation and never rebound, so its listeners
                // are the ones set below.
                SearchOptionsViewHolder vh = new SearchOptionsViewHolder(this, searchOptionsCardView);

                RadioGroup limitTo = (RadioGroup) searchOptionsCardView.findViewById(R.id.search_past_games_search_box_limit_to);
                // The limit-to choice reaches the criteria through SearchLimitChangeListener.
                limitTo.setOnCheckedChangeListener(new SearchLimitChangeListener(this));

                // Action type

                setupActionCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_action_srp, SpotType.SRP);
                // Each action checkbox, like the SRP one above, is tied to one SpotType through
                // setupActionCheckBox.
                setupActionCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_action_three_bet, SpotType.THREE_BET);
                setupActionCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_action_bvb, SpotType.BVB);
                setupActionCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_action_four_bet, SpotType.FOUR_BET);
                setupActionCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_action_five_bet, SpotType.FIVE_BET);
                setupActionCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_action_limp, SpotType.LIMP);

                // Format

                ((CheckBox) searchOptionsCardView.findViewById(R.id.search_past_games_search_box_spot_format_mtt)).setOnCheckedChangeListener(new FormatCheckedListener(this, GameType.MTT));
                ((CheckBox) searchOptionsCardView.findViewById(R.id.search_past_games_search_box_spot_format_cash)).setOnCheckedChangeListener(new FormatCheckedListener(this, GameType.CASH));
                ((CheckBox) searchOptionsCardView.findViewById(R.id.search_past_games_search_box_spot_format_spins)).setOnCheckedChangeListener(new FormatCheckedListener(this, GameType.SPIN_AND_GO));

                // Result type

                setupResultTypeCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_resultType_blunder, DecisionQuality.BLUNDER);
                // Result-type checkboxes also take their text from the DecisionQuality label.
                setupResultTypeCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_resultType_mistake, DecisionQuality.MISTAKE);
                setupResultTypeCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_resultType_ok, DecisionQuality.OK);
                setupResultTypeCheckBox(searchOptionsCardView, R.id.search_past_games_search_box_resultType_perfect, DecisionQuality.PERFECT);

                // Share Hand Tag Type

                List<View> shareHandTagColorTypeViews = new ArrayList<>();
                ViewGroup colorTypeContainer = (ViewGroup) searchOptionsCardView.findViewById(R.id.color_type_container);
                // Cleared first so the container holds exactly one view per VelteNixColorType.
                colorTypeContainer.removeAllViews();

                // Each swatch's ball is tinted with its own color. Every listener holds the same
                // list as it grows, so by the time a swatch is tapped its listener sees all the
                // swatches.
                for (final VelteNixColorType velteNixColorType : VelteNixColorType.values()) {
                    View inflate = activity.getLayoutInflater().inflate(R.layout.search_past_games_tag_color, null);
                    shareHandTagColorTypeViews.add(inflate);

                    ((View) inflate.findViewById(R.id.checked_round_ball)).setBackgroundTintList(activity.getResources().getColorStateList(velteNixColorType.getColorResourceId()));

                    colorTypeContainer.addView(inflate);
                    inflate.setOnClickListener(new ColorTypeClickListener(this, shareHandTagColorTypeViews, velteNixColorType, inflate));
                }

                List<View> shareHandTagTypeContainerViews = new ArrayList<>();
                // Tag-type buttons are built the same way, starting with the unselected background
                // and icon tint. Each listener gets the shared list plus its own ball and icon to
                // restyle.
                ViewGroup tag_type_container = (ViewGroup) searchOptionsCardView.findViewById(R.id.tag_type_container);
                tag_type_container.removeAllViews();
                for (final ShareHandTagType shareHandTagType : ShareHandTagType.values()) {

                    View inflate = activity.getLayoutInflater().inflate(R.layout.search_past_games_tag_type, null);
                    shareHandTagTypeContainerViews.add(inflate);

                    View checkedRoundBall = inflate.findViewById(R.id.checked_round_ball);
                    checkedRoundBall.setBackground(activity.getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_unselected));
                    ImageView centerIcon = (ImageView) inflate.findViewById(R.id.center_icon);
                    centerIcon.setImageResource(shareHandTagType.getImageResourceId());
                    centerIcon.setImageTintList(activity.getResources().getColorStateList(R.color.past_games_tag_type_icon_unselected));

                    tag_type_container.addView(inflate);
                    inflate.setOnClickListener(new SearchTagTypeClickListener(this, shareHandTagTypeContainerViews, shareHandTagType, checkedRoundBall, centerIcon));
                }

                // Search Button

                View loadPastGames = searchOptionsCardView.findViewById(R.id.search_button);
                // LoadPastGamesClickListener receives this adapter, and through it the criteria,
                // search service and finish listener.
                loadPastGames.setOnClickListener(new LoadPastGamesClickListener(this));

                return vh;
            case SEARCH_RESULTS_EMPTY_CARD_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_past_games_no_results, parent, false);
                // The no-results card uses a BottomPaddingViewHolder and needs no binding.
                BottomPaddingViewHolder holder = new BottomPaddingViewHolder(this, view);

                return holder;
        }
    }

    @Override
    public int getItemCount() {
        return this.listSize;
    }

    /**
     * Ties one action checkbox to one SpotType through ActionTypeCheckedListener.
     */
    public final void setupActionCheckBox(View searchOptionsCardView, int checkBoxId, SpotType spotType) {
        CheckBox checkBox = (CheckBox) searchOptionsCardView.findViewById(checkBoxId);
        checkBox.setOnCheckedChangeListener(new ActionTypeCheckedListener(this, spotType));
    }

    public final void setupResultTypeCheckBox(View searchOptionsCardView, int checkBoxId, DecisionQuality decisionQuality) {
        CheckBox resultType = (CheckBox) searchOptionsCardView.findViewById(checkBoxId);
        resultType.setText(decisionQuality.getLabel());
        resultType.setOnCheckedChangeListener(new ResultTypeCheckedListener(this, decisionQuality));
    }

    /**
     * Renders the bitmap only on the first request for a card's short string and serves later
     * requests from cardsBitmapCache. A null card clears the image.
     */
    public final void renderCard(ImageView imageView, Card card) {
        if (card == null) {
            imageView.setImageBitmap(null);
        } else {
            String key = card.toShortString();
            Bitmap bitmap = cardsBitmapCache.get(key);
            if (bitmap == null) {
                bitmap = this.cardRenderer.createCard(card);
                cardsBitmapCache.put(key, bitmap);
            }

            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Replaces the results and recomputes the row count. Three games give 4 rows: the filter card
     * plus 3. No games after markSearched give 2 rows: the filter card plus the no-results card.
     * No games before any search give 1 row, the filter card alone.
     */
    public final void setSearchResults(List<PlayedGame> value) {
        this.data = value.toArray(new PlayedGame[0]);

        if (hasSearched && data.length == 0) {
            this.listSize = SEARCH_RESULTS_EMPTY_CARD_TYPE;
        } else {
            this.listSize = value.size() + 1;
        }
        // Refreshes every row, since both the row count and the view type of row 1 can change.
        notifyDataSetChanged();
    }

    /**
     * When a color is set, it decides the ball's tint; a tag type with no color gets the neutral
     * shared_hand_color_type_none tint. The tag icon is shown whenever either one is set, with the
     * tag type's image or no drawable. So a color-only game shows the colored ball and an empty
     * icon.
     */
    public final void bindTagIndicators(PlayedGameViewHolder playedGameViewHolder, PlayedGame playedGame) {

        if (playedGame.getTagType() == null && playedGame.getColorType() == null) {
            // Both are hidden here because a recycled row may still show the previous game's
            // indicators.
            playedGameViewHolder.getTag_icon().setVisibility(View.GONE);
            playedGameViewHolder.getChecked_round_ball().setVisibility(View.GONE);
            return;
        }

        if (playedGame.getColorType() != null) {
            playedGameViewHolder.getChecked_round_ball().setBackgroundTintList(activity.getResources().getColorStateList(playedGame.getColorType().getColorResourceId()));
            playedGameViewHolder.getChecked_round_ball().setVisibility(View.VISIBLE);
        } else if (playedGame.getTagType() != null) {
            playedGameViewHolder.getTag_icon().setImageResource(playedGame.getTagType().getImageResourceId());
            playedGameViewHolder.getChecked_round_ball().setBackgroundTintList(activity.getResources().getColorStateList(R.color.shared_hand_color_type_none));
            playedGameViewHolder.getChecked_round_ball().setVisibility(View.VISIBLE);
        } else {
            playedGameViewHolder.getChecked_round_ball().setVisibility(View.GONE);
        }
        playedGameViewHolder.getTag_icon().setVisibility(View.VISIBLE);
        if (playedGame.getTagType() != null) {
            playedGameViewHolder.getTag_icon().setImageResource(playedGame.getTagType().getImageResourceId());
        } else {
            playedGameViewHolder.getTag_icon().setImageDrawable(null);
        }
    }

}
