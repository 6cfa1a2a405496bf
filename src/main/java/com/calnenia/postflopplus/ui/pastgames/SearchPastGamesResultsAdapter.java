/*
 * Drives the past-games search screen: adapter position 0 is an options card whose checkboxes,
 * radio group and tag and color pickers all write into one shared SearchPastGamesCriteria. The
 * search button runs the query on a background thread, then posts the results back to the UI
 * thread. There they go to updateData, which stores them and recomputes the item count. Each later
 * position shows one played game. If a completed search found nothing, a single no-results card is
 * shown instead. Result rows draw their cards from a per-adapter bitmap cache and offer replay,
 * sharing and a dialog for editing tags.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.performance.PerformanceService;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.performance.search.SearchPastGamesCriteria;
import com.calnenia.postflopplus.performance.search.SearchPastGamesLimit;
import com.calnenia.postflopplus.performance.search.SearchPastGamesService;
import com.calnenia.postflopplus.player.SeatPositionLabelTypeService;
import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.sharedhands.ShareHandTagType;
import com.calnenia.postflopplus.sharedhands.VelteNixColorType;
import com.calnenia.postflopplus.spots.AvailableSpotService;
import com.calnenia.postflopplus.spots.AvailableSpotType;
import com.calnenia.postflopplus.spots.SpotFormat;
import com.calnenia.postflopplus.training.GtoAssessmentResultType;
import com.calnenia.postflopplus.training.gto.TrainingGtoService;
import com.calnenia.postflopplus.training.renderers.CardRenderer;
import com.calnenia.postflopplus.ui.sharedhands.ShareHandActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.ValvirexFormatter;
import com.calnenia.postflopplus.util.ValvirexPlusGeneralListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter positions: 0 is always the search options card. When a search has run and returned
 * nothing, position 1 is the no-results card. Otherwise position n shows data[n - 1].
 */
class SearchPastGamesResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type keys returned by getItemViewType and matched in onCreateViewHolder; result rows
     * use the literal 0, so these two must stay distinct from 0 and from each other.
     */
    private static final int SEARCH_OPTIONS_CARD_TYPE = 1;
    private static final int SEARCH_RESULTS_EMPTY_CARD_TYPE = 2;
    /**
     * One mutable criteria object shared by every option listener and read by the search thread;
     * it lives as long as the adapter, so selections carry over between searches.
     */
    private SearchPastGamesCriteria criteria = new SearchPastGamesCriteria();
    /**
     * Separates "never searched" from "searched and found nothing"; only after the first search
     * click can an empty result show the no-results card.
     */
    private boolean hasSearched = false;
    private TrainingGtoService trainingGtoService;
    private PerformanceService performanceService;
    private AvailableSpotService availableSpotService;
    /**
     * Current results; the element at index i is bound at adapter position i + 1 because position
     * 0 belongs to the options card.
     */
    private PlayedGame[] data;
    private SearchPastGamesActivity activity;
    private final ValvirexPlusGeneralListener searchFinishedListener;
    private final int positionOfSearchOptionsView;
    private final CardRenderer cardRenderer;
    /**
     * Rendered card bitmaps keyed by Card.toKey(), so each distinct card is drawn by cardRenderer
     * once per adapter and then reused across rows and rebinds.
     */
    private final HashMap<String, Bitmap> cardsBitmapCache;
    /**
     * Formats each game's creation date as two-digit day, abbreviated month and four-digit year in
     * the default locale.
     */
    private final SimpleDateFormat simpleDateFormat;
    private final SearchPastGamesService searchPastGamesService;

    private SeatPositionLabelTypeService seatPositionLabelTypeService;
    /**
     * Item count computed in updateData; it includes the options card and, when applicable, the
     * no-results card, so it is not simply data.length.
     */
    private int listSize;

    /**
     * hasSearched is still false here, so the initial list never shows the no-results card: an
     * empty list gives listSize 1 (options card only), three games give 4.
     */
    public SearchPastGamesResultsAdapter(final SearchPastGamesActivity activity, final List<PlayedGame> data, final ValvirexPlusGeneralListener searchFinishedListener) {
        this.trainingGtoService = new TrainingGtoService(activity);
        this.performanceService = new PerformanceService(activity);
        this.availableSpotService = new AvailableSpotService(activity);
        this.activity = activity;
        this.searchFinishedListener = searchFinishedListener;
        this.cardsBitmapCache = new HashMap<>();
        updateData(data);
        positionOfSearchOptionsView = 0;
        cardRenderer = new CardRenderer(activity);
        this.searchPastGamesService = new SearchPastGamesService(activity);
        simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        seatPositionLabelTypeService = new SeatPositionLabelTypeService(activity);
    }

    /**
     * Converts the list to an array, then derives the count. Example: after a search with 0 games
     * listSize is 2 (options plus no-results card); with 5 games it is 6. notifyDataSetChanged
     * makes RecyclerView rebind every position, since the whole set may have changed.
     */
    private void updateData(final List<PlayedGame> data) {
        this.data = data.toArray(new PlayedGame[0]);
        if (isResultSetEmpty()) {
            listSize = 2;
        } else {
            listSize = data.size() + 1;
        }
        notifyDataSetChanged();
    }

    /**
     * True only when a search has been run and produced zero games; before any search an empty
     * array still counts as not empty.
     */
    private boolean isResultSetEmpty() {
        return hasSearched && this.data.length == 0;
    }

    /**
     * Returns the view type for the given adapter position
     *
     * @param position the adapter position
     */
    @Override
    public int getItemViewType(int position) {
        if (position == positionOfSearchOptionsView) return SEARCH_OPTIONS_CARD_TYPE;
        // While the result set is empty, every non-zero position maps to the no-results card; with
        // listSize 2 that is just position 1.
        if (isResultSetEmpty()) return SEARCH_RESULTS_EMPTY_CARD_TYPE;
        // Type 0 is a played-game result row.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int key) {
        // The key parameter is the view type chosen by getItemViewType, so each branch builds the
        // layout for that type.
        if (key == SEARCH_OPTIONS_CARD_TYPE) return createSearchOptionsViewHolder(viewGroup);
        if (key == SEARCH_RESULTS_EMPTY_CARD_TYPE) return createEmptySearchResults(viewGroup);
        return createSearchPastGamesResultHolder(viewGroup);
    }

    private RecyclerView.ViewHolder createEmptySearchResults(final ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_past_games_no_results, viewGroup, false);

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the static
        // no-results layout; onBindViewHolder returns early for this type.
        return new RecyclerView.ViewHolder(view) {
        };
    }


    private RecyclerView.ViewHolder createSearchOptionsViewHolder(final ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_past_games_results_search_option_card, viewGroup, false);
        // Each configure call attaches listeners that write straight into criteria; nothing is
        // read back until the search button is pressed.
        configureLimitToBox(view);
        configureAction(view);
        configureFormat(view);
        configureResultType(view);

        configureColorType(view);
        configureTagType(view);

        view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Set before the query starts so that the updateData call with the results can
                // treat an empty list as a real empty result.
                hasSearched = true;
                activity.showLoading();

                // The search runs off the main thread so the UI stays responsive while
                // SearchPastGamesService queries. showLoading above covers the wait.
                new Thread() {
                    @Override
                    public void run() {
                        // Reads the shared criteria as it stands at this moment; changes the user
                        // makes to the options during the search may or may not be seen.
                        final List<PlayedGame> playedGames = searchPastGamesService.search(criteria);

                        // updateData changes adapter state and calls notifyDataSetChanged, which
                        // must happen on the UI thread, so the results are posted back there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Order matters: data and count are replaced first, then the
                                // loading indicator is hidden, and only then is the listener told
                                // the search finished, so it sees the new item count.
                                updateData(playedGames);
                                activity.hideLoading();
                                searchFinishedListener.onEvent();
                            }
                        });
                    }
                }.start();
            }
        });

        return new RecyclerView.ViewHolder(view) {
        };
    }

    private void configureTagType(final View view) {
        final ViewGroup container = view.findViewById(R.id.tag_type_container);
        // Clears any children the layout brings so the container holds exactly one entry per
        // ShareHandTagType value.
        container.removeAllViews();

        // Collects every entry created in the loop so that a click on any one can reset all of its
        // siblings.
        final List<View> tagTypeViews = new ArrayList<>();

        for (final ShareHandTagType tagType : ShareHandTagType.values()) {
            // Inflated with no parent; the entry is attached by the addView call below instead.
            final View tagTypeInnerLayout = activity.getLayoutInflater().inflate(R.layout.search_past_games_tag_type, null);
            tagTypeViews.add(tagTypeInnerLayout);
            final View checkedRoundBall = tagTypeInnerLayout.findViewById(R.id.checked_round_ball);
            // Every entry starts with the unselected background and icon tint.
            checkedRoundBall.setBackground(activity.getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_unselected));

            final ImageView centerIcon = tagTypeInnerLayout.findViewById(R.id.center_icon);
            centerIcon.setImageResource(tagType.getImageResourceId());
            centerIcon.setImageTintList(activity.getResources().getColorStateList(R.color.past_games_tag_type_icon_unselected));

            container.addView(tagTypeInnerLayout);

            tagTypeInnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    //unselect all
                    for (final View tagTypeView : tagTypeViews) {
                        // Resets every entry to unselected, the clicked one included, before the
                        // new state is applied.
                        tagTypeView.findViewById(R.id.checked_round_ball).setBackground(activity.getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_unselected));
                        ((ImageView) tagTypeView.findViewById(R.id.center_icon)).setImageTintList(activity.getResources().getColorStateList(R.color.past_games_tag_type_icon_unselected));
                    }

                    // Single choice with toggle-off: clicking the type already in criteria clears
                    // it, and because the loop above already reset all entries, nothing stays
                    // highlighted.
                    if (criteria.getTagType() == tagType) {
                        criteria.setTagType(null);
                        return;
                    }

                    // Otherwise this type replaces any previous choice, and only the clicked entry
                    // gets the selected background and tint.
                    criteria.setTagType(tagType);

                    checkedRoundBall.setBackground(activity.getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_selected));
                    centerIcon.setImageTintList(activity.getResources().getColorStateList(R.color.past_games_tag_type_icon_selected));
                }
            });
        }
    }

    private void configureColorType(final View view) {
        final ViewGroup container = view.findViewById(R.id.color_type_container);
        container.removeAllViews();

        final List<View> colorTypeViews = new ArrayList<>();
        // Same single-choice, toggle-off pattern as configureTagType, but over VelteNixColorType
        // values. Here selection is shown by the visibility of each entry's checked child rather
        // than by a background change.
        for (final VelteNixColorType tagType : VelteNixColorType.values()) {
            final View tagTypeInnerLayout = activity.getLayoutInflater().inflate(R.layout.search_past_games_tag_color, null);
            colorTypeViews.add(tagTypeInnerLayout);

            final View innerColor = tagTypeInnerLayout.findViewById(R.id.checked_round_ball);
            // The ball is tinted with the color this entry stands for; that tint does not change
            // with selection.
            innerColor.setBackgroundTintList(activity.getResources().getColorStateList(tagType.getColorResourceId()));
            container.addView(tagTypeInnerLayout);

            tagTypeInnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    //unselect all
                    for (final View colorView : colorTypeViews) {
                        // Hides the check mark on every entry before deciding the new selection.
                        colorView.findViewById(R.id.checked).setVisibility(View.GONE);
                    }

                    // Clicking the color already selected clears the color criterion, leaving no
                    // check mark shown.
                    if (criteria.getColorType() == tagType) {
                        criteria.setColorType(null);
                        return;
                    }

                    criteria.setColorType(tagType);
                    // Only the clicked entry's check mark becomes visible, matching the single
                    // value now stored in criteria.
                    tagTypeInnerLayout.findViewById(R.id.checked).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void configureLimitToBox(final View view) {
        ((RadioGroup) view.findViewById(R.id.search_past_games_search_box_limit_to)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, int buttonId) {
                // buttonId is the newly checked button's ID reported by the RadioGroup; the button
                // is looked up inside the group to confirm its checked state.
                RadioButton checkedRadioButton = (RadioButton) radioGroup.findViewById(buttonId);
                if (checkedRadioButton.isChecked()) {
                    // Maps each radio button ID to a SearchPastGamesLimit; an ID that matches none
                    // of the three cases leaves the limit as it was.
                    switch (buttonId) {
                        case R.id.search_past_games_search_box_limit_to_10:
                            criteria.setLimit(SearchPastGamesLimit.TEN);
                            break;
                        case R.id.search_past_games_search_box_limit_to_50:
                            criteria.setLimit(SearchPastGamesLimit.FIFTY);
                            break;
                        case R.id.search_past_games_search_box_limit_to_500:
                            criteria.setLimit(SearchPastGamesLimit.FIVE_HUNDRED);
                            break;
                    }
                }
            }
        });
    }

    private void configureResultType(View view) {
        configureResultTypeCheckbox(view, R.id.search_past_games_search_box_resultType_blunder, GtoAssessmentResultType.BLUNDER);
        configureResultTypeCheckbox(view, R.id.search_past_games_search_box_resultType_mistake, GtoAssessmentResultType.MISTAKE);
        configureResultTypeCheckbox(view, R.id.search_past_games_search_box_resultType_ok, GtoAssessmentResultType.OK);
        configureResultTypeCheckbox(view, R.id.search_past_games_search_box_resultType_perfect, GtoAssessmentResultType.PERFECT);
    }

    private void configureResultTypeCheckbox(View view, final int id, final GtoAssessmentResultType resultType) {
        final CheckBox checkbox = view.findViewById(id);
        // The checkbox label comes from the enum's label rather than the layout, so the text and
        // the filter value cannot drift apart.
        checkbox.setText(resultType.getLabel());
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Adds to or removes from the collection returned by getResultTypes, so checking
                // several boxes selects several result types at once.
                if (isChecked) {
                    criteria.getResultTypes().add(resultType);
                } else {
                    criteria.getResultTypes().remove(resultType);
                }
            }
        });
    }

    private void configureFormat(View view) {
        // Each format checkbox toggles its SpotFormat in criteria's format collection
        // independently; any combination, including none, can be selected.
        configureFormatCheckbox(view, R.id.search_past_games_search_box_spot_format_mtt, SpotFormat.MTT);
        configureFormatCheckbox(view, R.id.search_past_games_search_box_spot_format_cash, SpotFormat.CASH);
        configureFormatCheckbox(view, R.id.search_past_games_search_box_spot_format_spins, SpotFormat.SPIN_AND_GO);
    }

    private void configureFormatCheckbox(View view, final int id, final SpotFormat format) {
        final CheckBox checkbox = view.findViewById(id);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    criteria.getFormats().add(format);
                } else {
                    criteria.getFormats().remove(format);
                }
            }
        });
    }

    private void configureAction(final View view) {
        // Each action checkbox toggles one AvailableSpotType in criteria's action-type collection,
        // in the same add-on-check, remove-on-uncheck way as formats and result types.
        configureActionCheckbox(view, R.id.search_past_games_search_box_action_srp, AvailableSpotType.SRP);
        configureActionCheckbox(view, R.id.search_past_games_search_box_action_three_bet, AvailableSpotType.THREE_BET);
        configureActionCheckbox(view, R.id.search_past_games_search_box_action_bvb, AvailableSpotType.BVB);
        configureActionCheckbox(view, R.id.search_past_games_search_box_action_four_bet, AvailableSpotType.FOUR_BET);
        configureActionCheckbox(view, R.id.search_past_games_search_box_action_five_bet, AvailableSpotType.FIVE_BET);
        configureActionCheckbox(view, R.id.search_past_games_search_box_action_limp, AvailableSpotType.LIMP);
    }

    private void configureActionCheckbox(View view, final int id, final AvailableSpotType spotType) {
        final CheckBox checkbox = view.findViewById(id);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    criteria.getActionTypes().add(spotType);
                } else {
                    criteria.getActionTypes().remove(spotType);
                }
            }
        });
    }


    private SearchPastGamesResultViewHolder createSearchPastGamesResultHolder(ViewGroup viewGroup) {
        // Looks up every child view once when the holder is created, so binding a recycled row
        // only calls the holder's getters and does not repeat findViewById.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_past_games_result_row, viewGroup, false);
        final View playButton = view.findViewById(R.id.play_button);
        final View shareHandButton = view.findViewById(R.id.share_hand_button);
        final TextView title = view.findViewById(R.id.title);
        final ImageView spotTypeIcon = view.findViewById(R.id.spot_type_icon);
        final TextView date = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_date);
        final TextView resultType = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_resultType);
        final TextView positionType = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_position_type);
        final View resultTypeContainer = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_resultType_container);
        final TextView eloChange = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_elo_change);
        final ImageView heroCard1 = view.findViewById(R.id.hero_card_1);
        final ImageView heroCard2 = view.findViewById(R.id.hero_card_2);
        final ImageView boardCard1 = view.findViewById(R.id.board_card_1);
        final ImageView boardCard2 = view.findViewById(R.id.board_card_2);
        final ImageView boardCard3 = view.findViewById(R.id.board_card_3);
        final ImageView boardCard4 = view.findViewById(R.id.board_card_4);
        final ImageView boardCard5 = view.findViewById(R.id.board_card_5);
        final View checkedBall = view.findViewById(R.id.checked_round_ball);
        final ImageView icon = view.findViewById(R.id.tag_icon);
        final View card_view = view.findViewById(R.id.card_view);
        final TextView training_gto_parent_card_seat_oop = view.findViewById(R.id.training_gto_parent_card_seat_oop);
        final TextView training_gto_parent_card_seat_ip = view.findViewById(R.id.training_gto_parent_card_seat_ip);
        final TextView training_gto_parent_card_spot_stacksize = view.findViewById(R.id.training_gto_parent_card_spot_stacksize);
        final TextView training_gto_parent_card_pot = view.findViewById(R.id.training_gto_parent_card_pot);
        final TextView training_gto_parent_card_spot_type = view.findViewById(R.id.training_gto_parent_card_spot_type);
        final TextView performance_detail_spot_detail_page_games_row_card_seat_positions = view.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_seat_positions);
        final TextView spot_format = view.findViewById(R.id.spot_format);
        // Arguments are passed by position, so their order has to match the
        // SearchPastGamesResultViewHolder constructor's parameter order.
        return new SearchPastGamesResultViewHolder(view, playButton, shareHandButton, title, spotTypeIcon, date, resultType, positionType, resultTypeContainer, eloChange, heroCard1, heroCard2, boardCard1, boardCard2, boardCard3, boardCard4, boardCard5, icon, checkedBall, card_view, training_gto_parent_card_seat_oop, training_gto_parent_card_seat_ip, training_gto_parent_card_spot_stacksize, training_gto_parent_card_pot, training_gto_parent_card_spot_type, performance_detail_spot_detail_page_games_row_card_seat_positions, spot_format);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The options and no-results cards have no per-position data, so binding is skipped for
        // them.
        if (holder.getItemViewType() == SEARCH_OPTIONS_CARD_TYPE) return;
        if (holder.getItemViewType() == SEARCH_RESULTS_EMPTY_CARD_TYPE) return;

        // Shifts by one because position 0 is the options card. Example: position 1 binds data[0],
        // position 3 binds data[2].
        onBindViewHolder(holder, data[position - 1]);
    }

    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder baseHolder, final PlayedGame playedGame) {
        final SearchPastGamesResultViewHolder holder = (SearchPastGamesResultViewHolder) baseHolder;
        // Listeners are re-attached on every bind because holders are recycled; each closure
        // captures the playedGame of this bind, not of an earlier row.
        holder.getPlayButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(activity, GtoTrainingActivity.class);
                // The training screen takes a list of spot GUIDs; here it gets a one-element list
                // with this game's spot plus the played game's id, so it replays that single game.
                final ArrayList<String> spotGuids = new ArrayList<>(Arrays.asList(playedGame.getSpotGuid()));
                intent.putStringArrayListExtra("GtoTrainingActivity.BUNDLE_SPOT_GUIDS", spotGuids);
                intent.putExtra("GtoTrainingActivity.BUNDLE_REPLAYING_PLAYED_GAME_ID", playedGame.getId());
                activity.startActivity(intent);
            }
        });

        holder.getShareButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(activity, ShareHandActivity.class);
                // The share screen receives only the played game's id in the extras.
                intent.putExtra("ShareHandActivity.BUNDLE_PLAYED_GAME_ID", playedGame.getId());
                activity.startActivity(intent);
            }
        });
        holder.getSpot_format().setText(playedGame.getFormat().getLabel());
        // Seat labels depend on both the seat position and the table size, so the same position
        // can be labelled differently at different table sizes.
        holder.getTraining_gto_parent_card_seat_ip().setText(seatPositionLabelTypeService.getLabelFor(playedGame.getIpPosition(), playedGame.getTablesize()));
        holder.getTraining_gto_parent_card_seat_oop().setText(seatPositionLabelTypeService.getLabelFor(playedGame.getOopPosition(), playedGame.getTablesize()));
        holder.getTraining_gto_parent_card_spot_type().setText(playedGame.getType().getLabel());
        holder.getPerformance_detail_spot_detail_page_games_row_card_seat_positions().setText(seatPositionLabelTypeService.getLabelFor(playedGame.getOopPosition(), playedGame.getTablesize()) + "  vs  " + seatPositionLabelTypeService.getLabelFor(playedGame.getIpPosition(), playedGame.getTablesize()));
        // The stack is wrapped in a Stacksize before formatting in big blinds without units; the
        // STACK suffix is appended here.
        holder.getTraining_gto_parent_card_spot_stacksize().setText(ValvirexFormatter.formatBigBlindsNoUnits(new Stacksize(playedGame.getPreflopStartingStacksize())) + "  STACK");
        // Going through String.valueOf builds the BigDecimal from the printed decimal rather than
        // a binary expansion, then rounds to one place half up. Example: a pot of 12.25 shows
        // "12.3 POT" and 7 shows "7.0 POT"; toPlainString avoids exponent notation.
        final BigDecimal potBigDecimal = new BigDecimal(String.valueOf(playedGame.getPot())).setScale(1, RoundingMode.HALF_UP);
        holder.getTraining_gto_parent_card_pot().setText(potBigDecimal.toPlainString() + "  POT");

        holder.getTitle().setText(playedGame.getFormat().getLabel() + " - " + ValvirexFormatter.formatBigBlinds(playedGame.getPreflopStartingStacksize()) + " - " + seatPositionLabelTypeService.getLabelFor(playedGame.getOopPosition(), playedGame.getTablesize()) + " vs " + seatPositionLabelTypeService.getLabelFor(playedGame.getIpPosition(), playedGame.getTablesize()));
        holder.getIcon().setImageResource(playedGame.getType().getIconResourceId());
        holder.getDate().setText(simpleDateFormat.format(playedGame.getCreatedOn()));
        holder.getResultType().setText(playedGame.getResultType().getLabel().toUpperCase());
        holder.getPositionType().setText(playedGame.getHeroPositionType().getLabel().toUpperCase());

        // The result badge is tinted with the result type's darker color, so blunders, mistakes
        // and the rest are told apart by color as well as text.
        holder.getResultTypeContainer().setBackgroundTintList(activity.getResources().getColorStateList(playedGame.getResultType().getDarkerColorResourceId()));
        // A non-negative change gets an explicit plus sign, so 0 shows "+0 ELO" and 15 shows "+15
        // ELO"; a negative value already prints its minus, as in "-12 ELO".
        if (playedGame.getEloChange() >= 0) {
            holder.getEloChange().setText("+" + playedGame.getEloChange() + " ELO");
        } else {
            holder.getEloChange().setText(playedGame.getEloChange() + " ELO");
        }

        // All seven card slots are set on every bind, so a recycled row never keeps another game's
        // cards; null board cards, as on earlier streets, clear their slot.
        insertRenderedCard(holder.getHeroCard1(), playedGame.getHeroCard1());
        insertRenderedCard(holder.getHeroCard2(), playedGame.getHeroCard2());
        insertRenderedCard(holder.getBoardCard1(), playedGame.getBoardCard1());
        insertRenderedCard(holder.getBoardCard2(), playedGame.getBoardCard2());
        insertRenderedCard(holder.getBoardCard3(), playedGame.getBoardCard3());
        insertRenderedCard(holder.getBoardCard4(), playedGame.getBoardCard4());
        insertRenderedCard(holder.getBoardCard5(), playedGame.getBoardCard5());

        // Tag and color indicators are drawn after the rest of the row so the tag dialog's
        // callback can redraw them alone.
        updateTagView(holder, playedGame);

        holder.getCard_view().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Tapping the row opens the tag editing dialog for this game; when it reports an
                // update, only this holder's tag indicators are redrawn from playedGame, the same
                // object handed to the dialog.
                new UpdatePastGameTagDialog(activity, playedGame, new PastGameTagUpdatedListener() {
                    @Override
                    public void onEvent(final PlayedGame game) {
                        updateTagView(holder, playedGame);
                    }
                }).show();
            }
        });
    }

    private void addBoardCardToIntent(final Intent intent, final String key, final Card card) {
        // A null card adds no extra at all rather than a null value, so the receiver can tell an
        // absent card from a present one by the missing key.
        if (card == null) return;
        intent.putExtra(key, card.toKey());
    }

    private void updateTagView(SearchPastGamesResultViewHolder holder, final PlayedGame playedGame) {
        // With neither a tag nor a color, both indicators are hidden and nothing else is drawn.
        if (playedGame.getTagType() == null && playedGame.getColorType() == null) {
            holder.getTag_icon().setVisibility(View.GONE);
            holder.getChecked_round_ball().setVisibility(View.GONE);
            return;
        }

        // A color takes priority for the ball tint. A tag without a color uses the neutral "none"
        // tint so the tag icon still has a visible ball behind it.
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

        //Update the tag icon
        holder.getTag_icon().setVisibility(View.VISIBLE);
        // The tag icon is shown whenever a tag or color exists; with only a color, its image is
        // cleared so only the tinted ball appears.
        if (playedGame.getTagType() != null) {
            holder.getTag_icon().setImageResource(playedGame.getTagType().getImageResourceId());
        } else {
            holder.getTag_icon().setImageDrawable(null);
        }
    }

    private void insertRenderedCard(final ImageView imageView, final Card card) {
        // Clearing the bitmap for a null card is needed because the ImageView may still hold a
        // card from the row this holder showed before.
        if (card == null) {
            imageView.setImageBitmap(null);
        } else {
            imageView.setImageBitmap(fetchCardBitmap(card));
        }
    }

    /**
     * Cache lookup by card key: a hit returns the stored bitmap, a miss renders the card, stores
     * it and returns it. Example: two rows holding the same card share one bitmap, rendered on the
     * first bind only.
     */
    protected Bitmap fetchCardBitmap(Card card) {
        final String cardKey = card.toKey();
        Bitmap bitmap = cardsBitmapCache.get(cardKey);
        if (bitmap != null) return bitmap;

        bitmap = cardRenderer.createCard(card);
        cardsBitmapCache.put(cardKey, bitmap);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        // Equals data.length + 1 normally, or 2 after a search with no results; the value is only
        // refreshed by updateData.
        return listSize;
    }
}
