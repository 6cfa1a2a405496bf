/*
 * Shows how a solver spot's range splits across actions: a 13 by 13 hand chart, a per-hand combo
 * breakdown, combinatorics rows by hand rank, the hero and board cards and the action history up
 * to the node. A caller passes all input through launch, which stores it in static fields before
 * starting the activity, and performFirstInit checks those fields before onCreate builds the fixed
 * parts of the screen and loadCombos starts RangeUpdateThread. The static render methods take the
 * activity as an argument and hand finished views to the UI thread with runOnUiThread. Hidden
 * range items, the weighted-split and narrowing settings and the license state all change what
 * each cell draws.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.views.ActionBreakdownBar;
import com.calnenia.postflopplus.ui.views.PercentageItem;
import com.calnenia.postflopplus.ui.views.RangeCellPercentageBackground;
import com.calnenia.postflopplus.util.FormatUtil;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.google.android.material.button.MaterialButton;

import analytics.AnalyticsReporter;
import app.combinatorics.CombinatoricsCalculator;
import app.combinatorics.HandRank;
import app.combinatorics.HandStatsByAction;
import hands.Hand;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.model2.Card;
import app.model2.HoleCards;
import app.model2.PlayerAction;
import com.calnenia.postflopplus.hand.StreetType;
import app.valvirex.spot.ComboFrequency;
import app.valvirex.spot.HandRange;
import com.calnenia.postflopplus.training.renderers.CardRenderer;
import app.game.HeroHand;
import app.game.WeightedFrequencies;
import org.apache.commons.lang3.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActionHandRangeDisplayActivity extends BaseNavigationActivity {

    /**
     * Row view ids of the hand chart, top to bottom; renderRangeChart indexes this list with
     * cellNo / 13.
     */
    private static final List<Integer> ROW_IDS = Arrays.asList(R.id.nash_chart_row_1, R.id.nash_chart_row_2, R.id.nash_chart_row_3, R.id.nash_chart_row_4, R.id.nash_chart_row_5, R.id.nash_chart_row_6, R.id.nash_chart_row_7, R.id.nash_chart_row_8, R.id.nash_chart_row_9, R.id.nash_chart_row_10, R.id.nash_chart_row_11, R.id.nash_chart_row_12, R.id.nash_chart_row_13);
    /**
     * Cell view ids inside each chart row, left to right; indexed with cellNo % 13, so the two
     * lists together address 169 cells.
     */
    private static final List<Integer> ROW_CELL_IDS = Arrays.asList(R.id.nash_chart_cell_1, R.id.nash_chart_cell_2, R.id.nash_chart_cell_3, R.id.nash_chart_cell_4, R.id.nash_chart_cell_5, R.id.nash_chart_cell_6, R.id.nash_chart_cell_7, R.id.nash_chart_cell_8, R.id.nash_chart_cell_9, R.id.nash_chart_cell_10, R.id.nash_chart_cell_11, R.id.nash_chart_cell_12, R.id.nash_chart_cell_13);

    /**
     * Launch input is held in static fields, so every instance reads the same values and each
     * launch call replaces them before the new activity starts.
     */
    private static PlayerType oop;
    private static String spotId;
    private static PlayerType playerType;
    private static List<RangeDisplayItem> rangeDisplayItems;
    private static boolean weightedFrequencySupported;

    private static StreetHistory streetHistory;
    private static WeightedFrequencies weightedFrequency;
    private static HeroHand heroMetadata;
    private static boolean weightedRangeSplitFrequenciesSupported;
    private static LinkedList<StreetHistory> streetHistoryToThisNode;
    private static String nodeId;

    private static StreetType streetType;

    private static String pioServerId;

    private LicenseManager licenseRegistry;

    private ActionHistoryRowFactory actionHistoryRowFactory;
    private ViewGroup training_action_history_container;

    private View weighted_frequency_container;

    private View weighted_range_split_frequency_container;

    private CombinatoricsCalculator combinatoricsCalculator;

    private HandCategoryAdjuster handCategoryAdjuster;

    private SettingsRegistry settingsRegistry;
    /**
     * allRangeDisplayItems keeps every item, shownRangeDisplayItems feeds the combinatorics
     * calculation and hiddenRangeDisplayItems makes matching chart and combo segments transparent;
     * all three are filled in onCreate.
     */
    private List<RangeDisplayItem> allRangeDisplayItems;
    private List<RangeDisplayItem> shownRangeDisplayItems;
    private List<RangeDisplayItem> hiddenRangeDisplayItems;

    /**
     * Maps each hand to its chart cell and is filled while renderRangeChart draws; a later render
     * replaces the entry for each hand with the new cell.
     */
    private Map<Hand, ViewGroup> handToCellsCache = new HashMap<Hand, ViewGroup>();

    /**
     * Set only by launch; buildFlopCardsLabel reads it.
     */
    private static List<Card> flopCards;

    private AnalyticsReporter analyticsReporter;
    /**
     * renderStatLine appends to allCombinatoricsLineRows, so that list must be set through
     * setAllCombinatoricsLineRows before any stat line is rendered.
     */
    private View selectedCombinatoricsLineRow;
    private List<View> allCombinatoricsLineRows;


    /**
     * These static accessors and setters expose this instance's private fields to code outside the
     * class; each returns or stores the live reference, so changes made through them are seen by
     * the activity itself.
     */
    public static List<View> getAllCombinatoricsLineRows(ActionHandRangeDisplayActivity activity) {
        return activity.allCombinatoricsLineRows;
    }

    public static List<RangeDisplayItem> getAllRangeDisplayItems(ActionHandRangeDisplayActivity activity) {
        return activity.allRangeDisplayItems;
    }

    public static HandCategoryAdjuster getHandCategoryAdjuster(ActionHandRangeDisplayActivity activity) {
        return activity.handCategoryAdjuster;
    }

    public static Map<Hand, ViewGroup> getHandToCellsCache(ActionHandRangeDisplayActivity activity) {
        return activity.handToCellsCache;
    }

    public static List<RangeDisplayItem> getHiddenRangeDisplayItems(ActionHandRangeDisplayActivity activity) {
        return activity.hiddenRangeDisplayItems;
    }

    public static LicenseManager getLicenseRegistry(ActionHandRangeDisplayActivity activity) {
        return activity.licenseRegistry;
    }

    public static View getSelectedCombinatoricsLineRow(ActionHandRangeDisplayActivity activity) {
        return activity.selectedCombinatoricsLineRow;
    }

    public static SettingsRegistry getSettingsRegistry(ActionHandRangeDisplayActivity activity) {
        return activity.settingsRegistry;
    }

    public static List<RangeDisplayItem> getShownRangeDisplayItems(ActionHandRangeDisplayActivity activity) {
        return activity.shownRangeDisplayItems;
    }

    public static void setShownRangeDisplayItems(ActionHandRangeDisplayActivity activity, List<RangeDisplayItem> shownRangeDisplayItems) {
        activity.shownRangeDisplayItems = shownRangeDisplayItems;
    }

    public static void setAllCombinatoricsLineRows(ActionHandRangeDisplayActivity activity, ArrayList<View> allCombinatoricsLineRows) {
        activity.allCombinatoricsLineRows = allCombinatoricsLineRows;
    }

    public static void setHandCategoryAdjuster(ActionHandRangeDisplayActivity activity, HandCategoryAdjuster handCategoryAdjuster) {
        activity.handCategoryAdjuster = handCategoryAdjuster;
    }

    public static void setSelectedCombinatoricsLineRow(ActionHandRangeDisplayActivity activity, View selectedCombinatoricsLineRow) {
        activity.selectedCombinatoricsLineRow = selectedCombinatoricsLineRow;
    }

    // Concatenates the short form of every flop card
    public static String buildFlopCardsLabel(ActionHandRangeDisplayActivity activity) {
        // An empty flop list gives an empty label; cards are joined in list order with no
        // separator.
        String flopCardsLabel = "";
        for (Card flopCard : flopCards) {
            flopCardsLabel = flopCardsLabel + flopCard.toShortString();
        }
        return flopCardsLabel;
    }


    /**
     * Stores every argument in a static field and then starts the activity with a plain Intent
     * that carries no extras, so the new instance finds its input only through these fields. A
     * second call before the screen opens replaces the first call's data.
     */
    public static void launch(Activity fromActivity,
                              List<RangeDisplayItem> rangeDisplayItems,
                              StreetHistory streetHistory,
                              WeightedFrequencies weightedFrequency,
                              HeroHand heroHand,
                              boolean weightedFrequencySupported,
                              boolean weightedRangeSplitFrequenciesSupported,
                              PlayerType playerType,
                              LinkedList<StreetHistory> streetHistoryToThisNode,
                              String nodeId,
                              StreetType streetType,
                              String spotId,
                              ArrayList<Card> flopCards,
                              PlayerType oop,
                              String pioServerId) {
        ActionHandRangeDisplayActivity.pioServerId = pioServerId;
        ActionHandRangeDisplayActivity.spotId = spotId;
        ActionHandRangeDisplayActivity.oop = oop;
        ActionHandRangeDisplayActivity.playerType = playerType;
        ActionHandRangeDisplayActivity.rangeDisplayItems = rangeDisplayItems;
        ActionHandRangeDisplayActivity.weightedFrequencySupported = weightedFrequencySupported;
        ActionHandRangeDisplayActivity.streetHistory = streetHistory;
        ActionHandRangeDisplayActivity.weightedFrequency = weightedFrequency;
        ActionHandRangeDisplayActivity.heroMetadata = heroHand;
        ActionHandRangeDisplayActivity.weightedRangeSplitFrequenciesSupported = weightedRangeSplitFrequenciesSupported;
        ActionHandRangeDisplayActivity.streetHistoryToThisNode = streetHistoryToThisNode;
        ActionHandRangeDisplayActivity.nodeId = nodeId;
        ActionHandRangeDisplayActivity.streetType = streetType;
        ActionHandRangeDisplayActivity.flopCards = flopCards;

        fromActivity.startActivity(new Intent(fromActivity, ActionHandRangeDisplayActivity.class));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.action_hand_range_display;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    @Override
    public final int getTitleResId() {
        return R.string.range_splits_screen_title;
    }

    /**
     * Returns true only when every listed launch value is non-null; nodeId and pioServerId may
     * still be null here, and onCreate tests them with isNotEmpty.
     */
    @Override
    public final boolean performFirstInit() {
        return ActionHandRangeDisplayActivity.rangeDisplayItems != null && ActionHandRangeDisplayActivity.streetHistory != null && ActionHandRangeDisplayActivity.weightedFrequency != null && ActionHandRangeDisplayActivity.heroMetadata != null && ActionHandRangeDisplayActivity.playerType != null && ActionHandRangeDisplayActivity.spotId != null && ActionHandRangeDisplayActivity.flopCards != null && ActionHandRangeDisplayActivity.oop != null && ActionHandRangeDisplayActivity.streetType != null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Helpers are created before anything is drawn; the static render methods reach
        // combinatoricsCalculator, settingsRegistry and licenseRegistry through this instance.
        combinatoricsCalculator = new CombinatoricsCalculator();
        actionHistoryRowFactory = new ActionHistoryRowFactory(this);
        training_action_history_container = findViewById(R.id.training_action_history_container);

        weighted_frequency_container = findViewById(R.id.weighted_frequency_container);
        // Each optional settings container is shown only when launch said the spot supports it;
        // GONE also removes it from the layout.
        if (weightedFrequencySupported) {
            weighted_frequency_container.setVisibility(View.VISIBLE);
        } else {
            weighted_frequency_container.setVisibility(View.GONE);
        }

        weighted_range_split_frequency_container = findViewById(R.id.weighted_range_split_frequency_container);
        if (weightedRangeSplitFrequenciesSupported) {
            weighted_range_split_frequency_container.setVisibility(View.VISIBLE);
        } else {
            weighted_range_split_frequency_container.setVisibility(View.GONE);
        }

        settingsRegistry = new SettingsRegistry(this);

        licenseRegistry = new LicenseManager(this);
        // With no range items the screen closes at once; the containers set above keep their
        // visibility and nothing else is drawn.
        if (rangeDisplayItems == null) {
            finish();
            return;
        }

        // Copies, so hiding or showing items later never alters the list handed to launch; at the
        // start every item is shown and none is hidden.
        this.allRangeDisplayItems = new ArrayList<>(rangeDisplayItems);
        this.shownRangeDisplayItems = new ArrayList<>(rangeDisplayItems);
        this.hiddenRangeDisplayItems = new ArrayList<>();


        // Empties the combos area, puts the empty placeholder in it and then shows the loading
        // view while RangeUpdateThread runs.
        getCombosContainer();
        addEmptyComboPlaceholder();
        loadCombos();


        // Hero card preview
        CardRenderer cardRenderer = new CardRenderer(this);

        // Both hero cards are drawn as bitmaps from the same renderer used for the board.
        ImageView hero_card_1_image = findViewById(R.id.hero_card_1);
        hero_card_1_image.setImageBitmap(cardRenderer.createCard(heroMetadata.getCard1()));
        ImageView hero_card_2_image = findViewById(R.id.hero_card_2);
        hero_card_2_image.setImageBitmap(cardRenderer.createCard(heroMetadata.getCard2()));

        // Board card preview
        List<Card> cards = streetHistory.getCards();
        // Board views follow the card count: three or more show the flop, four or more add the
        // turn and five add the river; a four-card list, for example, shows flop and turn and
        // hides the river container.
        if (cards.size() >= 3) {
            ImageView board_card_1_image = findViewById(R.id.board_card_1);
            board_card_1_image.setImageBitmap(cardRenderer.createCard(cards.get(0)));
            ImageView board_card_2_image = findViewById(R.id.board_card_2);
            board_card_2_image.setImageBitmap(cardRenderer.createCard(cards.get(1)));

            ImageView board_card_3_image = findViewById(R.id.board_card_3);
            board_card_3_image.setImageBitmap(cardRenderer.createCard(cards.get(2)));

            findViewById(R.id.flop_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.flop_container).setVisibility(View.GONE);
        }

        if (cards.size() >= 4) {
            ImageView board_card_4_image = findViewById(R.id.board_card_4);
            board_card_4_image.setImageBitmap(cardRenderer.createCard(cards.get(3)));

            findViewById(R.id.turn_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.turn_container).setVisibility(View.GONE);
        }

        if (cards.size() >= 5) {
            ImageView board_card_5_image = findViewById(R.id.board_card_5);
            board_card_5_image.setImageBitmap(cardRenderer.createCard(cards.get(4)));

            findViewById(R.id.river_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.river_container).setVisibility(View.GONE);
        }

        // Both switches start from the saved settings; the listeners are attached after
        // setChecked, so setting the initial state does not fire them.
        Switch weighted_range_split_frequency_switch = findViewById(R.id.weighted_range_split_frequency_switch);
        weighted_range_split_frequency_switch.setChecked(settingsRegistry.isWeightedRangeSplitFrequencies());
        weighted_range_split_frequency_switch.setOnCheckedChangeListener(new WeightedSplitCheckedListener(this));

        Switch narrow_range_split_switch = findViewById(R.id.narrow_range_split_switch);
        narrow_range_split_switch.setChecked(settingsRegistry.isRangeSplitNarrowing());
        narrow_range_split_switch.setOnCheckedChangeListener(new RangeSplitNarrowingListener(this));


        // Rebuilds the action history: for each street a header with its label in upper case and
        // its starting pot, followed by one row per decision, all as direct children of the same
        // container.
        training_action_history_container.removeAllViews();

        // The loops walk copies of the street and decision lists rather than the shared static
        // lists.
        LinkedList<StreetHistory> streetHistoriesCopy = new LinkedList<>(streetHistoryToThisNode);
        for (StreetHistory thisStreet : streetHistoriesCopy) {
            View streetSectionContainer = getLayoutInflater().inflate(R.layout.training_gto_action_history_street, null);

            TextView stage_label = streetSectionContainer.findViewById(R.id.action_history_street_label);
            stage_label.setText(thisStreet.getStreetType().getLabel().toUpperCase());

            TextView stage_pot = streetSectionContainer.findViewById(R.id.action_history_street_pot);
            stage_pot.setText(FormatUtil.formatBigBlindsAmount(thisStreet.getStartingPot()));

            training_action_history_container.addView(streetSectionContainer);
            LinkedList<GtoDecision> decisionsCopy = new LinkedList(thisStreet.getActionHistory());
            for (GtoDecision ph : decisionsCopy) {
                View actionRowContainer = this.actionHistoryRowFactory.createActionRow(ph);
                training_action_history_container.addView(actionRowContainer);
            }
        }

        new SleepThenPostThread(this).start();


        // One eq/ev listener is shared by the unlocked button and the entry point.
        EqEvLaunchClickListener eqEvLaunchClickListener = new EqEvLaunchClickListener(this);


        MaterialButton upgradeFab = this.findViewById(R.id.extended_fab_locked);
        RangeSplitEqEvUpgradeListener rangeSplitEqEvUpgradeListener = new RangeSplitEqEvUpgradeListener(this);
        upgradeFab.setOnClickListener(rangeSplitEqEvUpgradeListener);

        MaterialButton openEqFab = this.findViewById(R.id.extended_fab);
        openEqFab.setOnClickListener(eqEvLaunchClickListener);


        View openEqEvDisplayEntryPoint = this.findViewById(R.id.open_eq_ev_display);

        // The eq/ev entry appears only when both the server id and the node id are non-empty;
        // upgraded users get the open button and a direct link, others the locked button with the
        // entry point routed to the upgrade listener. Without both ids every eq/ev control is
        // hidden.
        if (StringUtils.isNotEmpty(ActionHandRangeDisplayActivity.pioServerId) && StringUtils.isNotEmpty(ActionHandRangeDisplayActivity.nodeId)) {
            openEqEvDisplayEntryPoint.setVisibility(View.VISIBLE);
            if (this.licenseRegistry.isUpgraded()) {
                openEqFab.setVisibility(View.VISIBLE);
                upgradeFab.setVisibility(View.GONE);
                openEqEvDisplayEntryPoint.setOnClickListener(eqEvLaunchClickListener);
            } else {
                openEqFab.setVisibility(View.GONE);
                upgradeFab.setVisibility(View.VISIBLE);
                openEqEvDisplayEntryPoint.setOnClickListener(rangeSplitEqEvUpgradeListener);
            }
        } else {
            openEqFab.setVisibility(View.GONE);
            upgradeFab.setVisibility(View.GONE);
            openEqEvDisplayEntryPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the combos area on each call and returns it, so a caller that adds a view through it
     * replaces whatever was there, including the placeholder.
     */
    public final ViewGroup getCombosContainer() {
        ViewGroup combosContainer = this.findViewById(R.id.combos_container);

        combosContainer.removeAllViews();
        return combosContainer;
    }

    /**
     * Looks the container up again without clearing it, so the placeholder is added beside any
     * existing children; onCreate calls getCombosContainer first to empty it.
     */
    public final void addEmptyComboPlaceholder() {
        ViewGroup combosContainer = this.findViewById(R.id.combos_container);

        View emptyComboContainer = getLayoutInflater().inflate(R.layout.training_gto_details_combo_container_empty, null);

        combosContainer.addView(emptyComboContainer);
    }


    /**
     * The range work runs in RangeUpdateThread, which receives this activity; the full-screen
     * loading view is shown before it starts.
     */
    public final void loadCombos() {
        this.showFullScreenLoading();
        new RangeUpdateThread(this).start();
    }

    /**
     * Builds the whole chart on a freshly inflated view: every label starts disabled, then each
     * Hand value fills the next cell in order and gets one PercentageItem per range item. The
     * finished view goes to RangeChartUpdater through runOnUiThread, so it is attached on the UI
     * thread whichever thread calls this.
     */
    public static void renderRangeChart(ActionHandRangeDisplayActivity baseActivity, final List<RangeDisplayItem> rangeDisplayItems) {

        boolean upgraded = baseActivity.licenseRegistry.isUpgraded();

        View rangeChartContainerBase = baseActivity.getLayoutInflater().inflate(R.layout.training_gto_details_range_chart, null);
        ViewGroup rowActive = null;
        // Sets all 169 labels to the disabled style first, so any cell that no Hand value reaches
        // stays disabled.
        for (Integer rowId : ROW_IDS) {
            ViewGroup row = rangeChartContainerBase.findViewById(rowId);

            for (Integer noOfRowCells : ROW_CELL_IDS) {
                ViewGroup cell = row.findViewById(noOfRowCells);
                TextView textView = cell.findViewById(R.id.nash_chart_cell_hand);

                textView.setTextAppearance(baseActivity, R.style.trainingGtoDetailCellHandLabelDisabled);
            }
        }

        // Hand values map to cells in declaration order; more than 169 values would make
        // ROW_IDS.get throw for a fourteenth row.
        Hand[] allHands = Hand.values();

        int cellNo = 0;
        for (Hand hand : allHands) {
            // Row-major placement: cellNo 14 gives rowNo 1 and rowCellNo 1, the second cell of the
            // second row.
            int rowCellNo = cellNo % 13;
            int rowNo = cellNo / 13;

            // A row view is looked up only when a new row starts; cellNo 0 sets it before its
            // first use, so rowActive is not null inside the loop.
            if (rowCellNo == 0) {
                rowActive = rangeChartContainerBase.findViewById(ROW_IDS.get(rowNo));
            }

            ViewGroup cell = rowActive.findViewById(ROW_CELL_IDS.get(rowCellNo));
            TextView textView = cell.findViewById(R.id.nash_chart_cell_hand);
            textView.setText(hand.getLabel());

            // Filled for every Hand value drawn, so a hand's cell can be found later without
            // searching the chart.
            baseActivity.handToCellsCache.put(hand, cell);

            // Reset to disabled for each hand; only a hand found in some item's range, with an
            // upgraded license, switches to the enabled style.
            textView.setTextAppearance(baseActivity, R.style.trainingGtoDetailCellHandLabelDisabled);
            for (int itemNo = 0; itemNo < rangeDisplayItems.size(); itemNo++) {
                RangeDisplayItem rangeDisplayItem = rangeDisplayItems.get(itemNo);
                // The weighted split maps are used only when the spot supports them and the user
                // setting is on, otherwise the plain per-hand ranges; a hand missing from an
                // item's map gives null.
                HandRange handRange = (weightedRangeSplitFrequenciesSupported && baseActivity.settingsRegistry.isWeightedRangeSplitFrequencies()) ? rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().get(hand) : rangeDisplayItem.getRangesByHand().get(hand);

                // Both stay 0 for a locked license or an absent hand, yet an item is still added
                // below, so each cell holds one segment per range item.
                float frequency = 0;
                float comboPercent = 0;
                if (upgraded) {
                    if (handRange != null) {
                        textView.setTextAppearance(baseActivity, R.style.trainingGtoDetailCellHandLabel);

                        frequency = handRange.getFrequency();
                        // With narrowing on, the segment's weight is the hand's weighted frequency
                        // looked up by the range's hand string, or 0 when absent; with narrowing
                        // off the weight is 1.
                        if (weightedFrequencySupported && baseActivity.settingsRegistry.isRangeSplitNarrowing()) {
                            String normalisedHand = handRange.getHand();

                            Float weightedNormalisedHandFrequency = weightedFrequency.getNashHandWeightedFrequencies().get(normalisedHand);
                            if (weightedNormalisedHandFrequency == null) {
                                weightedNormalisedHandFrequency = 0f;
                            }
                            comboPercent = weightedNormalisedHandFrequency;
                        } else {
                            comboPercent = 1;
                        }
                    }
                }

                RangeCellPercentageBackground rangeCellPercentageBackground = cell.findViewById(R.id.range_percentage_cell_background);
                rangeCellPercentageBackground.setGuarantee100PercentFill(true);

                // A hidden item still contributes its frequency and weight, only in transparent
                // colour, so toggling visibility changes the colour but not the values passed.
                if (baseActivity.hiddenRangeDisplayItems.contains(rangeDisplayItem)) {
                    rangeCellPercentageBackground.addItem(new PercentageItem(R.color.transparent, frequency, comboPercent));

                } else {
                    rangeCellPercentageBackground.addItem(new PercentageItem(rangeDisplayItem.getColorResourceId(), frequency, comboPercent));
                }
            }

            // Each cell's click listener gets the same item list that was used for drawing.
            cell.setOnClickListener(new RangeHandClickListener(baseActivity, hand, rangeDisplayItems));

            cellNo++;
        }

        baseActivity.runOnUiThread(new RangeChartUpdater(baseActivity, rangeChartContainerBase, rangeDisplayItems));
    }

    /**
     * Works out hand-rank combinatorics for the hero's cards and the board over the shown items
     * only, then posts CombinatoricsRenderTask with runOnUiThread to draw the result.
     */
    public static void refreshCombinatorics(ActionHandRangeDisplayActivity baseActivity) {

        Switch removeBoardComboSwitch = baseActivity.findViewById(R.id.combinatorics_card_removal);
        boolean cardRemoval = false;

        // For the hero, the switch's listener is removed and card removal stays false whatever the
        // saved setting; for any other player type the saved setting decides.
        if (ActionHandRangeDisplayActivity.playerType == PlayerType.HERO) {
            removeBoardComboSwitch.setOnCheckedChangeListener(null);
        } else {
            cardRemoval = baseActivity.settingsRegistry.isCombinatoricsCardRemoval();
        }

        // The last argument uses the same weighted-split rule as the chart, so the counts come
        // from the same ranges the chart draws.
        HandStatsByAction exactHandStatsByAction = baseActivity.combinatoricsCalculator.calculateCombinatorics(
                heroMetadata.getCard1(),
                heroMetadata.getCard2(),
                streetHistory.getCards(),
                baseActivity.shownRangeDisplayItems,
                cardRemoval,
                baseActivity.handCategoryAdjuster,
                weightedFrequency,
                weightedRangeSplitFrequenciesSupported && baseActivity.settingsRegistry.isWeightedRangeSplitFrequencies()
        );

        CombinatoricsRenderTask combinatoricsRenderTask = new CombinatoricsRenderTask(baseActivity, exactHandStatsByAction, cardRemoval);

        baseActivity.runOnUiThread(combinatoricsRenderTask);

    }

    /**
     * Builds the combo breakdown for one hand in up to twelve combo cells: each distinct HoleCards
     * gets one cell, and each range item containing that combo stacks a segment in it. Nothing is
     * added to the screen when no combo is placed.
     */
    public static void renderStatComboContainer(ActionHandRangeDisplayActivity baseActivity, Hand hand, List<RangeDisplayItem> rangeDisplayItems) {
        View comboContainerParent = baseActivity.getLayoutInflater().inflate(R.layout.training_gto_details_combo_container, null);

        List<ViewGroup> comboCellContainers = new ArrayList<>();
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_1).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_2).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_3).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_4).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_5).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_6).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_7).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_8).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_9).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_10).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_11).findViewById(R.id.combo_cell_container));
        comboCellContainers.add(comboContainerParent.findViewById(R.id.combo_row_12).findViewById(R.id.combo_cell_container));

        Map<HoleCards, ViewGroup> holeCardsViewGroupMap = new HashMap<>();

        // Cells still free for new combos; they are taken from the front, so cells fill in the
        // order combos are met.
        List<ViewGroup> remainingComboCellContainers = new ArrayList<>(comboCellContainers);
        // Each freshly inflated cell's background is cleared before any segment is added.
        for (ViewGroup comboCell : remainingComboCellContainers) {
            RangeCellPercentageBackground rangeCellPercentageBackground = comboCell.findViewById(R.id.range_percentage_cell_background);
            rangeCellPercentageBackground.clearItems();
        }

        for (int itemNo = 0; itemNo < rangeDisplayItems.size(); itemNo++) {
            RangeDisplayItem rangeDisplayItem = rangeDisplayItems.get(itemNo);

            // Same weighted-split choice as the chart; an item that lacks this hand adds nothing.
            HandRange handRange = ((weightedRangeSplitFrequenciesSupported && baseActivity.settingsRegistry.isWeightedRangeSplitFrequencies())) ? rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().get(hand) : rangeDisplayItem.getRangesByHand().get(hand);
            if (handRange == null) {
                continue;
            }

            List<ComboFrequency> comboFrequencies = handRange.getComboFrequencies();

            List<ComboFrequency> sortedComboFrequencies = new ArrayList<>(comboFrequencies);
            // Sorts a copy, leaving the range's own list untouched; the comparator's order decides
            // which combo takes which cell.
            Collections.sort(sortedComboFrequencies, new HandComboComparator(baseActivity));

            for (ComboFrequency comboFrequency : sortedComboFrequencies) {
                float comboPercent = comboFrequency.getFrequency();

                HoleCards holeCards = new HoleCards(comboFrequency.getConstructedCard1(), comboFrequency.getConstructedCard2());

                // A combo already seen in an earlier item reuses its cell, so a combo present in
                // two items ends with two stacked segments in one cell.
                ViewGroup targetContainer = holeCardsViewGroupMap.get(holeCards);

                if (targetContainer == null) {
                    // Once all twelve cells are taken, further new combos are dropped, while
                    // combos already placed still get segments.
                    if (remainingComboCellContainers.isEmpty()) {
                        continue;
                    }

                    targetContainer = remainingComboCellContainers.remove(0);

                    holeCardsViewGroupMap.put(holeCards, targetContainer);


                    TextView card_1_digit = targetContainer.findViewById(R.id.card_1_digit);
                    card_1_digit.setText(holeCards.getCard1().getDigit().getEvaluatableStringRepresentation());

                    TextView card_2_digit = targetContainer.findViewById(R.id.card_2_digit);
                    card_2_digit.setText(holeCards.getCard2().getDigit().getEvaluatableStringRepresentation());

                    ImageView imageView1 = targetContainer.findViewById(R.id.card_1_suit);
                    imageView1.setImageResource(holeCards.getCard1().getSuit().getImageBrightResourceId());

                    ImageView imageView2 = targetContainer.findViewById(R.id.card_2_suit);
                    imageView2.setImageResource(holeCards.getCard2().getSuit().getImageBrightResourceId());

                    // Made fully opaque because unused cells are faded to 0 at the end.
                    targetContainer.setAlpha(1f);
                }

                RangeCellPercentageBackground rangeCellPercentageBackground = targetContainer.findViewById(R.id.range_percentage_cell_background);

                // Narrowing weights each segment by the combo's own weighted frequency, or 0 when
                // missing; without narrowing every combo has weight 1.
                float comboFrequencyPercent;
                if (weightedFrequencySupported && baseActivity.settingsRegistry.isRangeSplitNarrowing()) {
                    Float comboFrequencyFloat = weightedFrequency.getHoleCardWeightedFrequencies().get(holeCards);

                    comboFrequencyPercent = comboFrequencyFloat == null ? 0 : comboFrequencyFloat;
                } else {
                    comboFrequencyPercent = 1;
                }

                rangeCellPercentageBackground.setGuarantee100PercentFill(true);
                if (baseActivity.hiddenRangeDisplayItems.contains(rangeDisplayItem)) {
                    rangeCellPercentageBackground.addItem(new PercentageItem(R.color.transparent, comboPercent, comboFrequencyPercent));

                } else {
                    rangeCellPercentageBackground.addItem(new PercentageItem(rangeDisplayItem.getColorResourceId(), comboPercent, comboFrequencyPercent));
                }
            }
        }


        // Runs only when at least one cell was used: leftover cells get alpha 0, so they are
        // invisible but keep their space, and the container replaces the combos area's contents
        // through getCombosContainer. If no cell was used, the area keeps what it showed before.
        if (remainingComboCellContainers.size() < comboCellContainers.size()) {
            for (ViewGroup unusedComboCell : remainingComboCellContainers) {
                unusedComboCell.setAlpha(0);
            }

            baseActivity.getCombosContainer().addView(comboContainerParent);
        }
    }

    /**
     * Adds one hand-rank row to combosContainer and to allCombinatoricsLineRows, with a click
     * listener that holds the row and recalculatedHands.
     */
    public static void renderStatLine(ActionHandRangeDisplayActivity baseActivity, float totalComboFrequency, HandRank handRank, float totalWeightedCombos, ViewGroup combosContainer, boolean showStatPercent, Map<PlayerAction, Float> actionPercentMap, Set<HoleCards> recalculatedHands) {
        View handRankLinesRow;

        // A zero weighted total is caught first: float division would give NaN or infinity, and
        // building a BigDecimal from either throws NumberFormatException in
        // createCombinatoricsLineRow.
        if (totalWeightedCombos == 0) {
            ValvirexPlusLogger.log("#renderStatFor [" + handRank + "] : " + 0);
            handRankLinesRow = baseActivity.createCombinatoricsLineRow(0, 0, handRank.getLabel(), showStatPercent, actionPercentMap);
        } else {
            // Share of the weighted combos that fall in this rank; 3 of 12 gives 0.25, which is
            // shown as 25.0%.
            float comboStatisticPercent = totalComboFrequency / totalWeightedCombos;

            handRankLinesRow = baseActivity.createCombinatoricsLineRow(comboStatisticPercent, totalComboFrequency, handRank.getLabel(), showStatPercent, actionPercentMap);
            ValvirexPlusLogger.log("#renderStatFor [" + handRank + "] : " + totalComboFrequency);
        }

        baseActivity.allCombinatoricsLineRows.add(handRankLinesRow);
        handRankLinesRow.setOnClickListener(new MatchingHandsClickListener(baseActivity, handRankLinesRow, recalculatedHands));

        combosContainer.addView(handRankLinesRow);
    }

    /**
     * Formats the share as a percent with one decimal, rounded half up, and the combo total with
     * one decimal; a share of 0.1234 and a total of 7.25 give "7.3  (12.3%)".
     */
    public final View createCombinatoricsLineRow(float comboStatisticFrequency, float totalComboFrequency, String linePercentLabelText, boolean showPercentLabel, Map<PlayerAction, Float> actionPercentLabels) {
        String comboStatisticPercent = (new BigDecimal(comboStatisticFrequency)).multiply(new BigDecimal(100)).setScale(1, RoundingMode.HALF_UP).toPlainString() + "%";
        String comboTotal = (new BigDecimal(totalComboFrequency)).setScale(1, RoundingMode.HALF_UP).toPlainString();

        View lineRowContainer = getLayoutInflater().inflate(R.layout.combinatorics_line_row, null);

        ViewGroup lineRow = lineRowContainer.findViewById(R.id.combinatorics_horizontal_lines_row_line);


        TextView line_label = lineRowContainer.findViewById(R.id.combinatorics_action_type_label);
        line_label.setText(linePercentLabelText);

        // The line holder is emptied before the bar is added, so the row holds at most one bar.
        lineRow.removeAllViews();
        TextView lines_row_percent = lineRowContainer.findViewById(R.id.lines_row_percent);
        // A zero total shows a plain 0 instead of the formatted pair; with showPercentLabel false
        // the label is blank and no bar is created.
        if (showPercentLabel) {
            if (totalComboFrequency == 0) {
                lines_row_percent.setText("0");
            } else {
                lines_row_percent.setText(comboTotal + "  (" + comboStatisticPercent + ")");
            }


            // The bar's height comes from the dimension passed in and is applied here as the
            // layout height, with full width.
            ActionBreakdownBar actionBreakdownBar = new ActionBreakdownBar(this, R.dimen.combinatorics_line_height, comboStatisticFrequency, actionPercentLabels);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, actionBreakdownBar.getLineIndicatorHeight());
            actionBreakdownBar.setLayoutParams(layoutParams);

            lineRow.addView(actionBreakdownBar);
        } else {
            lines_row_percent.setText("");
        }


        return lineRowContainer;
    }

    /**
     * Read-only access to launch values for other classes; each returns whatever the last launch
     * call stored, or null before any call.
     */
    public static String getSpotId() {
        return spotId;
    }

    public static PlayerType getOop() {
        return oop;
    }

    public static String getNodeId() {
        return nodeId;
    }

    public static PlayerType getPlayerType() {
        return playerType;
    }

    public static StreetType getStreetType() {
        return streetType;
    }
}
