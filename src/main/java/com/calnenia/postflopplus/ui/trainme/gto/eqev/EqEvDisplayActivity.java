/*
 * Shows the equity and expected-value results for one solver node on two tabbed pages, after
 * fetching them in the background from EqEvLookupService using the node, spot and board read from
 * the intent extras. Once a lookup result arrives, each page is drawn in one of three styles
 * chosen per mode through SettingsRegistry: a 13 by 13 hand grid shaded on a heat scale, a
 * cumulative-frequency line chart for both positions, or a pair of pie charts by strength class.
 * Three toggle checkboxes per page switch the style, save the choice and redraw the page, while
 * IP/OOP radio buttons get listeners built from the same data. The activePositionType field is the
 * shared state that decides which side the hand grid shows and which button starts checked.
 * performFirstInit must accept the extras, and the fetch must return, before any page is drawn.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.hand.HoleCard;
import com.calnenia.postflopplus.hand.StreetType;
import com.calnenia.postflopplus.performance.PositionType;
import com.calnenia.postflopplus.player.ExpectedValue;
import com.calnenia.postflopplus.range.RangeHand;
import com.calnenia.postflopplus.training.gto.eqev.EqEvAggregatedCombo;
import com.calnenia.postflopplus.training.gto.eqev.EqEvForActionResult;
import com.calnenia.postflopplus.training.gto.eqev.EqEvForActionResultPage;
import com.calnenia.postflopplus.training.gto.eqev.EqEvLookupResult;
import com.calnenia.postflopplus.training.gto.eqev.EqEvLookupService;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPie;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPieSlice;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPieStrengthClass;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPoint;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.charts.line.MultiLineChartPlotPoint;
import com.calnenia.postflopplus.ui.charts.line.MultiLineChartView;
import com.calnenia.postflopplus.ui.charts.pie.SimplePieChartSlice;
import com.calnenia.postflopplus.ui.charts.pie.SimplePieChartView;
import com.calnenia.postflopplus.ui.trainme.gto.GtoActionPlayerType;
import com.calnenia.postflopplus.ui.util.HeatScale;
import com.calnenia.postflopplus.ui.util.PressFadeTouchListener;
import com.calnenia.postflopplus.ui.util.ResultCallback;
import com.calnenia.postflopplus.ui.util.ValueSupplier;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;
import com.calnenia.postflopplus.ui.views.RangeCellPercentageBackground;
import com.calnenia.postflopplus.ui.views.PercentageItem;
import com.calnenia.postflopplus.util.Completion;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class EqEvDisplayActivity extends BaseNavigationActivity {

    public static final int LABEL_TEXT_SIZE = 10;
    public static final int POINT_RADIUS = 4;

    private static final float DEFAULT_Y_VALUE = 1.0E-45F;
    private static final double BUFFER_AMOUNT_Y = 0.1d;
    private static final double BUFFER_AMOUNT_X = 5.0d;
    /**
     * Extra keys shared by the two intent factories and performFirstInit; a key changed in one
     * place but not the other leaves the matching field null, and performFirstInit then returns
     * false.
     */
    private static final String EQ_EV_DISPLAY_STREETTYPE = "EQ_EV_DISPLAY_STREETTYPE";
    private static final String EQ_EV_DISPLAY_PLAYERLABEL = "EQ_EV_DISPLAY_PLAYERLABEL";
    private static final String EQ_EV_DISPLAY_NODEID = "EQ_EV_DISPLAY_NODEID";
    private static final String EQ_EV_DISPLAY_SPOTID = "EQ_EV_DISPLAY_SPOTID";
    private static final String EQ_EV_DISPLAY_BOARDCARDSSTRINGREP = "EQ_EV_DISPLAY_BOARDCARDSSTRINGREP";
    private static final String EQ_EV_DISPLAY_OOP_PLAYER = "EQ_EV_DISPLAY_OOP_PLAYER";

    /**
     * Maps a hand's combo count to the grid layout with that many slots; only counts 4, 6 and 12
     * are registered, and the hand-cell click handler in createChartView looks up getComboCount()
     * here.
     */
    private static final Map<Integer, Integer> COMBO_GRID_COUNT_TO_LAYOUT_ID = new HashMap<>();

    /**
     * Index i in this list and in the next two names the same slot of a combo grid: its hole-card
     * container, its shaded background and its value label container. Each list has twelve
     * entries, so a hand can lay out at most twelve combos.
     */
    private static final List<Integer> COMBOS_GRID_HOLECARD_CONTAINER_IDS;
    private static final List<Integer> COMBOS_GRID_BACKGROUND_IDS;
    private static final List<Integer> COMBOS_GRID_COMBOS_LABEL_CONTAINER_IDS;
    /**
     * Row and cell ids of the 13 by 13 hand grid; createChartView walks rows in the outer loop and
     * cells in the inner loop, so cell c of row r shows hand index r * 13 + c of
     * RangeHand.values().
     */
    private static final List<Integer> ROW_IDS;
    private static final List<Integer> ROW_CELL_IDS;
    private static final int AXIS_COLOR;

    static {
        COMBO_GRID_COUNT_TO_LAYOUT_ID.put(4, R.layout.range_split_combos_grid_4);
        COMBO_GRID_COUNT_TO_LAYOUT_ID.put(6, R.layout.range_split_combos_grid_6);
        COMBO_GRID_COUNT_TO_LAYOUT_ID.put(12, R.layout.range_split_combos_grid_12);
        COMBOS_GRID_HOLECARD_CONTAINER_IDS = Arrays.asList(
                R.id.combos_holecard_container_1,
                R.id.combos_holecard_container_2,
                R.id.combos_holecard_container_3,
                R.id.combos_holecard_container_4,
                R.id.combos_holecard_container_5,
                R.id.combos_holecard_container_6,
                R.id.combos_holecard_container_7,
                R.id.combos_holecard_container_8,
                R.id.combos_holecard_container_9,
                R.id.combos_holecard_container_10,
                R.id.combos_holecard_container_11,
                R.id.combos_holecard_container_12
        );
        COMBOS_GRID_BACKGROUND_IDS = Arrays.asList(
                R.id.combos_background_1,
                R.id.combos_background_2,
                R.id.combos_background_3,
                R.id.combos_background_4,
                R.id.combos_background_5,
                R.id.combos_background_6,
                R.id.combos_background_7,
                R.id.combos_background_8,
                R.id.combos_background_9,
                R.id.combos_background_10,
                R.id.combos_background_11,
                R.id.combos_background_12
        );
        COMBOS_GRID_COMBOS_LABEL_CONTAINER_IDS = Arrays.asList(
                R.id.combos_labels_1,
                R.id.combos_labels_2,
                R.id.combos_labels_3,
                R.id.combos_labels_4,
                R.id.combos_labels_5,
                R.id.combos_labels_6,
                R.id.combos_labels_7,
                R.id.combos_labels_8,
                R.id.combos_labels_9,
                R.id.combos_labels_10,
                R.id.combos_labels_11,
                R.id.combos_labels_12
        );
        ROW_IDS = Arrays.asList(
                R.id.nash_chart_row_1,
                R.id.nash_chart_row_2,
                R.id.nash_chart_row_3,
                R.id.nash_chart_row_4,
                R.id.nash_chart_row_5,
                R.id.nash_chart_row_6,
                R.id.nash_chart_row_7,
                R.id.nash_chart_row_8,
                R.id.nash_chart_row_9,
                R.id.nash_chart_row_10,
                R.id.nash_chart_row_11,
                R.id.nash_chart_row_12,
                R.id.nash_chart_row_13
        );
        ROW_CELL_IDS = Arrays.asList(
                R.id.nash_chart_cell_1,
                R.id.nash_chart_cell_2,
                R.id.nash_chart_cell_3,
                R.id.nash_chart_cell_4,
                R.id.nash_chart_cell_5,
                R.id.nash_chart_cell_6,
                R.id.nash_chart_cell_7,
                R.id.nash_chart_cell_8,
                R.id.nash_chart_cell_9,
                R.id.nash_chart_cell_10,
                R.id.nash_chart_cell_11,
                R.id.nash_chart_cell_12,
                R.id.nash_chart_cell_13
        );
        AXIS_COLOR = Color.parseColor("#999999");
    }

    /**
     * Values read from the extras in performFirstInit; nodeId, spotId and
     * boardCardsStringRepresentation are the three arguments of the lookup fetch.
     */
    private String nodeId;
    private String spotId;
    private StreetType streetType;
    private GtoActionPlayerType playerType;
    private String boardCardsStringRepresentation;
    private EqEvLookupService eqEvLookupService;
    /**
     * Last successful lookup, assigned just before renderEqEvResult reads it; it stays null until
     * a fetch returns a non-null result.
     */
    private EqEvLookupResult result;
    /**
     * Player who is out of position, compared with playerType in onCreate to pick the starting
     * activePositionType.
     */
    private GtoActionPlayerType oop;
    /**
     * Pages inflated in initializePager and filled by renderEqEvResult; each holds its own chart
     * container, toggle checkboxes, IP/OOP buttons and combo grid.
     */
    private ViewGroup evPage;
    private ViewGroup eqPage;
    private TabLayout tabLayout;
    private SettingsRegistry settingsRegistry;
    /**
     * Side whose aggregated combos and points the hand grid uses and whose radio button starts
     * checked; it is read at render time, so a change takes effect on the next renderPage.
     */
    private PositionType activePositionType;

    /**
     * Stub use only
     */
    public static Intent newStubIntent(Activity source) {
        // Fills every extra with fixed sample values, so the screen can be opened and pass
        // performFirstInit without a caller supplying a real spot.
        Intent contextIntent = new Intent(source, EqEvDisplayActivity.class);
        contextIntent.putExtra(EQ_EV_DISPLAY_STREETTYPE, StreetType.FLOP);
        contextIntent.putExtra(EQ_EV_DISPLAY_PLAYERLABEL, GtoActionPlayerType.HERO);
        contextIntent.putExtra(EQ_EV_DISPLAY_NODEID, "r:0:c");
        contextIntent.putExtra(EQ_EV_DISPLAY_SPOTID, "srphjvsbtn60bb");
        contextIntent.putExtra(EQ_EV_DISPLAY_BOARDCARDSSTRINGREP, "3c4dJh");
        contextIntent.putExtra(EQ_EV_DISPLAY_OOP_PLAYER, GtoActionPlayerType.VILLAIN);
        return contextIntent;
    }

    public static Intent newIntentToShowEqEv(Activity source,
                                             StreetType currentStreetType,
                                             GtoActionPlayerType playerType,
                                             String nodeId,
                                             String spotId,
                                             String boardCardsStringRepresentation,
                                             GtoActionPlayerType oop) {
        // The enums are stored as Serializable extras and read back with getSerializable in
        // performFirstInit, and the strings are read back with getString.
        Intent contextIntent = new Intent(source, EqEvDisplayActivity.class);
        contextIntent.putExtra(EQ_EV_DISPLAY_STREETTYPE, currentStreetType);
        contextIntent.putExtra(EQ_EV_DISPLAY_PLAYERLABEL, playerType);
        contextIntent.putExtra(EQ_EV_DISPLAY_NODEID, nodeId);
        contextIntent.putExtra(EQ_EV_DISPLAY_SPOTID, spotId);
        contextIntent.putExtra(EQ_EV_DISPLAY_BOARDCARDSSTRINGREP, boardCardsStringRepresentation);
        contextIntent.putExtra(EQ_EV_DISPLAY_OOP_PLAYER, oop);
        return contextIntent;
    }

    private void initializePager() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        Map<Integer, View> pages = new HashMap<>();
        // Both pages inflate the same layout, so each has its own copy of every view id; the map
        // key is the page position, EQ at 0 and EV at 1, the same order as the tabs added below.
        eqPage =  (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_page, null);
        pages.put(0, eqPage);
        evPage =  (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_page, null);
        pages.put(1, evPage);

        tabLayout.addTab(tabLayout.newTab().setText("EQ"));
        tabLayout.addTab(tabLayout.newTab().setText("EV"));
        PagerAdapter adapter = new EqEvPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        // A limit of 10 is above the two pages, so the pager keeps both pages alive and the charts
        // drawn into evPage and eqPage survive tab switches.
        viewPager.setOffscreenPageLimit(10);
        adapter.notifyDataSetChanged();
        // setupWithViewPager repopulates the tab list from the adapter, so the tabs shown are
        // built from the adapter's page count and titles rather than kept from the two added
        // above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // playerType and oop must already hold the extras here; the grid and radio buttons start
        // on OOP when the displayed player is the out-of-position one, and on IP otherwise.
        if (oop == playerType) {
            this.activePositionType = PositionType.OOP;
        } else {
            this.activePositionType = PositionType.IP;
        }
        // Created before the pager and the fetch, because initializeChartToggle and renderChart
        // read the saved chart type from it.
        this.settingsRegistry = new SettingsRegistry(this);
        this.tabLayout = findViewById(R.id.tab_layout);
        this.eqEvLookupService = new EqEvLookupService(this);
        initializePager();
        // The pages are only filled, and their page_container made visible, once the background
        // fetch returns a result.
        doFetchEqEv();
    }

    private void doFetchEqEv() {
        // The lookup is handed to runInBackground as a supplier, and its result is passed to the
        // callback below, which stores and renders it.
        runInBackground(new ValueSupplier<EqEvLookupResult>() {
            @Override
            public EqEvLookupResult get() {
                return eqEvLookupService.fetch(nodeId, spotId, boardCardsStringRepresentation);
            }
        }, new ResultCallback<EqEvLookupResult>() {
            @Override
            public void onResult(EqEvLookupResult result) {
                // A null result is treated as a failed lookup: showNoConnection gets a completion
                // that calls doFetchEqEv again, so each retry starts a fresh fetch and nothing is
                // rendered until one returns a result.
                if (result == null) {
                    showNoConnection(new Completion(){
                        @Override
                        public void onDone() {
                            doFetchEqEv();
                        }
                    });
                    return;
                }
                // Stored on the activity before rendering, because renderEqEvResult reads the
                // field rather than taking a parameter.
                EqEvDisplayActivity.this.result = result;
                renderEqEvResult();
            }
        }, true);
    }

    private void renderEqEvResult() {
        ValvirexPlusLogger.i("Found eveq lookup for [" + result.getSpotId() + "/" + result.getPreflopActionId() + "] with [" + result.getEqEvForActionResults().size() + "] actionResults");

        // Each action result is split into two page records with the same action type and bet: one
        // carries the EV point lists and pies, the other the EQ ones.
        List<EqEvForActionResultPage> evPageToResultList = new ArrayList<>();
        List<EqEvForActionResultPage> eqPageToResultList = new ArrayList<>();
        for (EqEvForActionResult actionResult : result.getEqEvForActionResults()) {
            EqEvForActionResultPage page = new EqEvForActionResultPage(actionResult.getActionType(), actionResult.getBet(), actionResult.getIpEvs(), actionResult.getOopEvs(), actionResult.getIpEvPie(), actionResult.getOopEvPie());
            evPageToResultList.add(page);
            EqEvForActionResultPage eqPage = new EqEvForActionResultPage(actionResult.getActionType(), actionResult.getBet(), actionResult.getIpEqs(), actionResult.getOopEqs(), actionResult.getIpEqPie(), actionResult.getOopEqPie());
            eqPageToResultList.add(eqPage);
        }
        // The first render passes the whole-range data both as the data to draw and as the "all"
        // data for the selectors, with 0 as the page index, so the page starts on the full range.
        renderPage(evPage,
                "IP EV",
                result.getIpEvs(),
                "OOP EV",
                result.getOopEvs(),
                evPageToResultList,
                result.getIpEvPie(),
                result.getOopEvPie(),
                0,
                EqEvMode.EV,
                result.getIpEvs(),
                result.getOopEvs(),
                result.getIpEvPie(),
                result.getOopEvPie(),
                result.getIpAggregatedEvCombos(),
                result.getOopAggregatedEvCombos(),
                result.getIpAggregatedEvCombos(),
                result.getOopAggregatedEvCombos());
        // Toggles are wired after the first render; their listeners redraw with this same
        // whole-range data, and only the saved chart type changes between redraws.
        initializeChartToggle(evPage,
                "IP EV",
                result.getIpEvs(),
                "OOP EV",
                result.getOopEvs(),
                evPageToResultList,
                result.getIpEvPie(),
                result.getOopEvPie(),
                EqEvMode.EV,
                result.getIpAggregatedEvCombos(),
                result.getOopAggregatedEvCombos()
                );
        // Made visible only after the chart, selectors and toggles are in place.
        evPage.findViewById(R.id.page_container).setVisibility(View.VISIBLE);

        // Same sequence for the equity page, using the EQ lists, pies and aggregated combos.
        renderPage(eqPage,
                "IP EQ",
                result.getIpEqs(),
                "OOP EQ",
                result.getOopEqs(),
                eqPageToResultList,
                result.getIpEqPie(),
                result.getOopEqPie(),
                0,
                EqEvMode.EQ,
                result.getIpEqs(),
                result.getOopEqs(),
                result.getIpEqPie(),
                result.getOopEqPie(),
                result.getIpAggregatedEqCombos(),
                result.getOopAggregatedEqCombos(),
                result.getIpAggregatedEqCombos(),
                result.getOopAggregatedEqCombos()
        );
        initializeChartToggle(eqPage,
                "IP EQ",
                result.getIpEqs(),
                "OOP EQ",
                result.getOopEqs(),
                eqPageToResultList,
                result.getIpEqPie(),
                result.getOopEqPie(),
                EqEvMode.EQ,
                result.getIpAggregatedEqCombos(),
                result.getOopAggregatedEqCombos()
        );
        eqPage.findViewById(R.id.page_container).setVisibility(View.VISIBLE);
    }

    /**
     * Resets the page's option selector container and combo grid, places the combo hint in the
     * emptied grid, and sets up the IP/OOP radio buttons. Each button gets its own
     * RangeChartPositionTypeOnCheckedChangeListener built from the same data and differing only in
     * the PositionType it carries; the point lists are passed both as fresh ArrayList copies and
     * as the original lists.
     */
    private void initializeAdapter(List<EqEvForActionResultPage> actionResults,
                                   ViewGroup pageView,
                                   String ipLabel,
                                   String oopLabel,
                                   int pageIndex,
                                   EqEvMode chartDisplayType,
                                   List<EqEvPoint> allIpPoints,
                                   List<EqEvPoint> allOopPoints,
                                   EqEvPie allIpPies,
                                   EqEvPie allOopPies,
                                   List<EqEvAggregatedCombo> ipAggregatedCombos,
                                   List<EqEvAggregatedCombo> oopAggregatedCombos,
                                   List<EqEvAggregatedCombo> allIpAggregatedCombos,
                                   List<EqEvAggregatedCombo> allOopAggregatedCombos
    ) {
        ViewGroup allOptionContainer = pageView.findViewById(R.id.eq_ev_display_page_option_selectors_container);
        // Cleared on every render so selector views from an earlier render do not pile up.
        allOptionContainer.removeAllViews();
        ViewGroup rangeSplitCombosGridContainer = pageView.findViewById(R.id.range_split_combos_grid_container);
        rangeSplitCombosGridContainer.removeAllViews();

        // The hint stays in the grid container until a hand cell is tapped, when the click handler
        // from createChartView clears the container and shows that hand's combos instead.
        View rangeSplitComboHintView = getLayoutInflater().inflate(R.layout.eq_ev_display_combo_hint, null);
        rangeSplitCombosGridContainer.addView(rangeSplitComboHintView);

        RadioButton ipButton = pageView.findViewById(R.id.range_chart_switch_ip);
        RadioButton oopButton = pageView.findViewById(R.id.range_chart_switch_oop);
        // The checked state is set before the listeners below are replaced, so these calls can
        // reach only listeners attached by an earlier render, never the new ones.
        if (activePositionType == PositionType.OOP) {
            oopButton.setChecked(true);
            ipButton.setChecked(false);
        } else {
            oopButton.setChecked(false);
            ipButton.setChecked(true);
        }

        oopButton.setOnCheckedChangeListener(
                new RangeChartPositionTypeOnCheckedChangeListener(
                        this,
                        actionResults,
                        pageView,
                        ipLabel,
                        oopLabel,
                        new ArrayList<>(allIpPoints),
                        new ArrayList<>(allOopPoints),
                        allIpPies,
                        allOopPies,
                        pageIndex,
                        chartDisplayType,
                        allIpPoints,
                        allOopPoints,
                        allIpPies,
                        allOopPies,
                        ipAggregatedCombos,
                        oopAggregatedCombos,
                        PositionType.OOP,
                        allIpAggregatedCombos,
                        allOopAggregatedCombos
                )
        );
        ipButton.setOnCheckedChangeListener(
                new RangeChartPositionTypeOnCheckedChangeListener(
                        this,
                        actionResults,
                        pageView,
                        ipLabel,
                        oopLabel,
                        new ArrayList<>(allIpPoints),
                        new ArrayList<>(allOopPoints),
                        allIpPies,
                        allOopPies,
                        pageIndex,
                        chartDisplayType,
                        allIpPoints,
                        allOopPoints,
                        allIpPies,
                        allOopPies,
                        ipAggregatedCombos,
                        oopAggregatedCombos,
                        PositionType.IP,
                        allIpAggregatedCombos,
                        allOopAggregatedCombos
                )
        );
    }

    /**
     * Only updates the field; nothing is redrawn until the next renderPage reads it.
     */
    public void setActivePositionType(PositionType activePositionType) {
        this.activePositionType = activePositionType;
    }

    /**
     * Wires the range, line and pie checkboxes of one page as a mutually exclusive group. Each
     * listener switches the other two off, saves its chart type for this mode in settingsRegistry,
     * and calls renderPage with the data given here, whose renderChart reads the saved type back.
     * The save therefore has to come before the render, and a choice made on the EV page leaves
     * the EQ page's saved type unchanged.
     */
    private void initializeChartToggle(ViewGroup pageView,
                                       String ipLabel,
                                       List<EqEvPoint> ipPoints,
                                       String oopLabel,
                                       List<EqEvPoint> oopPoints,
                                       List<EqEvForActionResultPage> actionResults,
                                       EqEvPie allIpPies,
                                       EqEvPie allOopPies,
                                       EqEvMode chartDisplayType,
                                       List<EqEvAggregatedCombo> allIpAggregatedCombos,
                                       List<EqEvAggregatedCombo> allOopAggregatedCombos) {
        // Shared by the three listeners; all three views are added before any listener can run, so
        // each listener sees the full group.
        List<ValvirexRoundedRectCheckboxView> checkboxViews = new ArrayList<>();

        final ValvirexRoundedRectCheckboxView rangeSplitCheckboxView =
                pageView.findViewById(R.id.eq_ev_display_page_chart_toggle_range_split);
        checkboxViews.add(rangeSplitCheckboxView);
        ValvirexRoundedRectCheckboxListener rangeSplitCheckboxListener = new ValvirexRoundedRectCheckboxListener() {
            @Override
            public void onToggled(boolean valvirexRoundedRectCheckboxValue) {

                // Whatever value is passed in, each call turns the other two checkboxes off and
                // redraws.
                for (ValvirexRoundedRectCheckboxView checkboxView : checkboxViews) {
                    if (checkboxView != rangeSplitCheckboxView) {
                        checkboxView.showOffState();
                    }
                }

                // Saved before renderPage, because renderChart picks the chart style from
                // settingsRegistry, not from this listener.
                settingsRegistry.setEqEvChartType(EqEvChartType.RANGE, chartDisplayType);
                renderPage(pageView,
                        ipLabel,
                        ipPoints,
                        oopLabel,
                        oopPoints,
                        actionResults,
                        allIpPies,
                        allOopPies,
                        0,
                        chartDisplayType,
                        /* allIpPoints */ ipPoints,
                        /* allOopPoints */ oopPoints,
                        allIpPies,
                        allOopPies,
                        allIpAggregatedCombos,
                        allOopAggregatedCombos,
                        allIpAggregatedCombos,
                        allOopAggregatedCombos
                );
            }
        };
        rangeSplitCheckboxView.setValvirexRoundedRectCheckboxListener(rangeSplitCheckboxListener);

        final ValvirexRoundedRectCheckboxView lineCheckboxView =
                pageView.findViewById(R.id.eq_ev_display_page_chart_toggle_line);
        checkboxViews.add(lineCheckboxView);
        ValvirexRoundedRectCheckboxListener lineCheckboxListener = new ValvirexRoundedRectCheckboxListener() {
            @Override
            public void onToggled(boolean valvirexRoundedRectCheckboxValue) {

                for (ValvirexRoundedRectCheckboxView checkboxView : checkboxViews) {
                    if (checkboxView != lineCheckboxView) {
                        checkboxView.showOffState();
                    }
                }

                // Same pattern as the range listener: save LINE for this mode, then redraw so
                // renderChart picks the line chart.
                settingsRegistry.setEqEvChartType(EqEvChartType.LINE, chartDisplayType);
                renderPage(pageView,
                        ipLabel,
                        ipPoints,
                        oopLabel,
                        oopPoints,
                        actionResults,
                        allIpPies,
                        allOopPies,
                        0,
                        chartDisplayType,
                        /* allIpPoints */ ipPoints,
                        /* allOopPoints */ oopPoints,
                        allIpPies,
                        allOopPies,
                        allIpAggregatedCombos,
                        allOopAggregatedCombos,
                        allIpAggregatedCombos,
                        allOopAggregatedCombos
                );
            }
        };
        lineCheckboxView.setValvirexRoundedRectCheckboxListener(lineCheckboxListener);

        final ValvirexRoundedRectCheckboxView pieCheckboxView =
                pageView.findViewById(R.id.eq_ev_display_page_chart_toggle_pie);
        checkboxViews.add(pieCheckboxView);
        // Cleared here and then set by the switch below, which decides which checkbox starts on.
        pieCheckboxView.showOffState();
        ValvirexRoundedRectCheckboxListener pieCheckboxListener = new ValvirexRoundedRectCheckboxListener() {
            @Override
            public void onToggled(boolean valvirexRoundedRectCheckboxValue) {

                for (ValvirexRoundedRectCheckboxView checkboxView : checkboxViews) {
                    if (checkboxView != pieCheckboxView) {
                        checkboxView.showOffState();
                    }
                }

                // Same pattern again: save PIE for this mode, then redraw so renderChart picks the
                // pie charts.
                settingsRegistry.setEqEvChartType(EqEvChartType.PIE, chartDisplayType);
                renderPage(pageView,
                        ipLabel,
                        ipPoints,
                        oopLabel,
                        oopPoints,
                        actionResults,
                        allIpPies,
                        allOopPies,
                        0,
                        chartDisplayType,
                        /* allIpPoints */ ipPoints,
                        /* allOopPoints */ oopPoints,
                        allIpPies,
                        allOopPies,
                        allIpAggregatedCombos,
                        allOopAggregatedCombos,
                        allIpAggregatedCombos,
                        allOopAggregatedCombos
                );
            }
        };
        pieCheckboxView.setValvirexRoundedRectCheckboxListener(pieCheckboxListener);

        // Restores the last saved choice for this mode, the same value renderChart used for the
        // first draw, so the highlighted checkbox matches the chart shown. A value outside the
        // three cases leaves the range and line checkboxes as they were and the pie checkbox off.
        switch(settingsRegistry.getEqEvChartType(chartDisplayType)) {
            case RANGE:
                rangeSplitCheckboxView.showOnState();
                lineCheckboxView.showOffState();
                pieCheckboxView.showOffState();
                break;
            case LINE:
                rangeSplitCheckboxView.showOffState();
                lineCheckboxView.showOnState();
                pieCheckboxView.showOffState();
                break;
            case PIE:
                rangeSplitCheckboxView.showOffState();
                lineCheckboxView.showOffState();
                pieCheckboxView.showOnState();
                break;
            default:
                break;
        }
    }

    /**
     * Draws the chart for the saved style, then rebuilds the IP/OOP selectors and clears the combo
     * grid through initializeAdapter. ipPoints, oopPoints, allIpPies, allOopPies and the ip/oop
     * aggregated combos feed the chart; allIpPoints, allOopPoints, both pieChart pies and both
     * "all" combo lists go only to initializeAdapter, with pageTotalHeight passed on as its
     * pageIndex argument.
     */
    public void renderPage(ViewGroup pageView,
                           String ipLabel,
                           List<EqEvPoint> ipPoints,
                           String oopLabel,
                           List<EqEvPoint> oopPoints,
                           List<EqEvForActionResultPage> actionResults,
                           EqEvPie allIpPies,
                           EqEvPie allOopPies,
                           int pageTotalHeight,
                           EqEvMode chartDisplayType,
                           List<EqEvPoint> allIpPoints,
                           List<EqEvPoint> allOopPoints,
                           EqEvPie pieChartAllIpPies,
                           EqEvPie pieChartAllOopPies,
                           List<EqEvAggregatedCombo> ipAggregatedCombos,
                           List<EqEvAggregatedCombo> oopAggregatedCombos,
                           List<EqEvAggregatedCombo> allIpAggregatedCombos,
                           List<EqEvAggregatedCombo> allOopAggregatedCombos
    ) {
        renderChart(
                pageView,
                ipLabel,
                ipPoints,
                oopLabel,
                oopPoints,
                allIpPies,
                allOopPies,
                chartDisplayType,
                ipAggregatedCombos,
                oopAggregatedCombos
        );
        initializeAdapter(actionResults,
                pageView,
                ipLabel,
                oopLabel,
                pageTotalHeight,
                chartDisplayType,
                allIpPoints,
                allOopPoints,
                pieChartAllIpPies,
                pieChartAllOopPies,
                ipAggregatedCombos,
                oopAggregatedCombos,
                allIpAggregatedCombos,
                allOopAggregatedCombos
        );
    }

    /**
     * Dispatches on the chart type saved for this mode; a value outside the three cases draws
     * nothing and leaves the previous chart in the container.
     */
    private void renderChart(ViewGroup pageView,
                             String ipLabel,
                             List<EqEvPoint> ipPoints,
                             String oopLabel,
                             List<EqEvPoint> oopPoints,
                             EqEvPie allIpPies,
                             EqEvPie allOopPies,
                             EqEvMode chartDisplayType,
                             List<EqEvAggregatedCombo> ipAggregatedCombos,
                             List<EqEvAggregatedCombo> oopAggregatedCombos) {

        switch (settingsRegistry.getEqEvChartType(chartDisplayType)) {
            case RANGE:
                renderRangeSplitChart(pageView, chartDisplayType, ipPoints, oopPoints, ipAggregatedCombos, oopAggregatedCombos);
                break;
            case LINE:
                renderLineChart(pageView, ipLabel, ipPoints, oopLabel, oopPoints);
                break;
            case PIE:
                renderPieChart(pageView, ipLabel, allIpPies, oopLabel, allOopPies, oopPoints);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the page's display container with the range wrapper, puts the hand grid from
     * createChartView into it, hides the line legend and shows the IP/OOP selector group, which
     * only this style makes visible.
     */
    private void renderRangeSplitChart(ViewGroup containerView, EqEvMode chartDisplayType, List<EqEvPoint> ipPoints, List<EqEvPoint> oopPoints, List<EqEvAggregatedCombo> ipAggregatedCombos, List<EqEvAggregatedCombo> oopAggregatedCombos) {
        ViewGroup eqEvDisplayContainer = containerView.findViewById(R.id.eq_ev_display_container);
        eqEvDisplayContainer.removeAllViews();
        ViewGroup rangeChartGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_range_split, null);
        eqEvDisplayContainer.addView(rangeChartGroup);

        View chartView = createChartView(containerView, chartDisplayType, ipAggregatedCombos, oopAggregatedCombos, ipPoints, oopPoints);
        ViewGroup chartContainer = rangeChartGroup.findViewById(R.id.range_chart_container);
        chartContainer.removeAllViews();
        chartContainer.addView(chartView);

        containerView.findViewById(R.id.legend_line).setVisibility(View.GONE);
        containerView.findViewById(R.id.range_chart_position_type_group_container).setVisibility(View.VISIBLE);
    }

    /**
     * Builds the 13 by 13 hand grid for the side in activePositionType. Each hand with an
     * aggregated combo is shaded on the heat scale by its average divided by a scale maximum, and
     * tapping it fills the page's combo grid with one slot per combo, each shaded and labelled
     * from its EqEvPoint. Hands without an aggregated combo are drawn disabled and get no click
     * handler.
     */
    private View createChartView(ViewGroup pageView, EqEvMode chartDisplayType, List<EqEvAggregatedCombo> ipAggregatedCombos, List<EqEvAggregatedCombo> oopAggregatedCombos, List<EqEvPoint> ipPoints, List<EqEvPoint> oopPoints) {
        View chartContainer = getLayoutInflater().inflate(R.layout.training_gto_details_range_chart, null);

        // EQ is scaled against 100%, EV against the highest average EV of the range
        float totalRangeHandEv = 0f;
        // For EV the maximum starts at 0 and the loop below raises it to the largest average:
        // averages 2.0 and 5.0 give 5.0, and a hand averaging 2.0 is shaded at 0.4. For EQ a hand
        // at 60 is shaded at 0.6.
        if (chartDisplayType == EqEvMode.EQ) {
            totalRangeHandEv = 100f;
        }
        List<EqEvAggregatedCombo> evAggregatedCombos;
        List<EqEvPoint> evPoints;
        // Only one side is drawn at a time; the other side's combos and points are not read here.
        if (activePositionType == PositionType.OOP) {
            evAggregatedCombos = oopAggregatedCombos;
            evPoints = oopPoints;
        } else {
            evAggregatedCombos = ipAggregatedCombos;
            evPoints = ipPoints;
        }
        // If the list holds the same hand twice, the later entry wins in the map, while the EV
        // maximum still considers both.
        Map<RangeHand, EqEvAggregatedCombo> handToAggregatedCombo = new HashMap<>();
        for (EqEvAggregatedCombo aggregatedCombo : evAggregatedCombos) {
            handToAggregatedCombo.put(aggregatedCombo.getHand(), aggregatedCombo);
            if (chartDisplayType == EqEvMode.EV && aggregatedCombo.getAverageEvOfAllCombos() > totalRangeHandEv) {
                totalRangeHandEv = aggregatedCombo.getAverageEvOfAllCombos();
            }
        }


        // The points' cards are converted to Card through their short string so they can form
        // HoleCard keys; a combo from RangeHand.getAllCombos finds its point only if HoleCard
        // equality matches it against the card order used here.
        Map<HoleCard, EqEvPoint> comboToHelper = new HashMap<>();
        for (EqEvPoint helper : evPoints) {
            Card card1 = Card.from(helper.getCard1().toShortString());
            Card card2 = Card.from(helper.getCard2().toShortString());
            comboToHelper.put(new HoleCard(card1, card2), helper);
        }
        int cellIndex = 0;
        // Copied into a final local so the click handlers created below can capture it;
        // totalRangeHandEv is reassigned above and so cannot be captured itself.
        final float maxRangeHandEvValue = totalRangeHandEv;
        // hands[cellIndex] pairs cells with RangeHand.values() in row-major order, so RangeHand
        // must declare at least 169 constants in grid order; the first row takes indices 0 to 12.
        RangeHand[] hands = RangeHand.values();
        for (Integer rowId : ROW_IDS) {
            ViewGroup row = chartContainer.findViewById(rowId);
            for (Integer cellId : ROW_CELL_IDS) {
                ViewGroup cell = row.findViewById(cellId);
                TextView handLabelView = cell.findViewById(R.id.nash_chart_cell_hand);
                final RangeHand thisRangeHand = hands[cellIndex];
                handLabelView.setText(thisRangeHand.getLabel());
                View containerView = cell.findViewById(R.id.nash_chart_cell_container);
                EqEvAggregatedCombo aggregatedCombo = handToAggregatedCombo.get(thisRangeHand);
                // A hand missing from the aggregated combos keeps the disabled label style and a
                // transparent cell, with no fill or click handler.
                if (aggregatedCombo == null) {
                    handLabelView.setTextAppearance(this, R.style.eqEvDetailCellHandLabelDisabled);
                    containerView.setBackgroundResource(R.color.transparent);
                } else {
                    handLabelView.setTextAppearance(this, R.style.eqEvDetailCellHandLabel);
                    containerView.setBackgroundResource(R.color.training_gto_details_range_background_default);
                    RangeCellPercentageBackground percentageView = cell.findViewById(R.id.range_percentage_cell_background);
                    // A single full-size item with the fill forced to 100 percent turns the
                    // background into one solid heat colour.
                    percentageView.setGuarantee100PercentFill(true);
                    percentageView.addItem(new PercentageItem(1.0f, 1.0f, HeatScale.colorForValueFrom0To1(aggregatedCombo.getAverageEvOfAllCombos() / totalRangeHandEv)));
                    // Press feedback and the click handler are attached only to cells that have
                    // data.
                    cell.setOnTouchListener(new PressFadeTouchListener());
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Looked up at click time inside the page the handler was created for;
                            // the container is cleared so only the last tapped hand's combos are
                            // shown, replacing the hint.
                            ViewGroup rangeSplitCombosGridContainer = pageView.findViewById(R.id.range_split_combos_grid_container);
                            rangeSplitCombosGridContainer.removeAllViews();
                            int comboCount = thisRangeHand.getComboCount();
                            // Only counts 4, 6 and 12 have a grid layout, and the slot index i
                            // must stay below twelve, the size of each id list.
                            Integer layoutId = COMBO_GRID_COUNT_TO_LAYOUT_ID.get(comboCount);
                            View view = getLayoutInflater().inflate(layoutId, null);
                            List<HoleCard> allCombos = thisRangeHand.getAllCombos();
                            for (int i = 0; i < allCombos.size(); i++) {
                                HoleCard combo = allCombos.get(i);
                                ViewGroup comboHoleCardContainer = view.findViewById(COMBOS_GRID_HOLECARD_CONTAINER_IDS.get(i));
                                comboHoleCardContainer.removeAllViews();
                                // A fresh hole-card view is inflated per combo and filled with
                                // both cards' digit labels and suit images.
                                View holeCardGridView = getLayoutInflater().inflate(R.layout.range_split_combos_grid_label_holecard, null);
                                ((TextView) holeCardGridView.findViewById(R.id.hole_card_digit_1)).setText(combo.getCard1().getDigit().getLabel());
                                ((TextView) holeCardGridView.findViewById(R.id.hole_card_digit_2)).setText(combo.getCard2().getDigit().getLabel());
                                ((ImageView) holeCardGridView.findViewById(R.id.hole_card_suit_1)).setImageBitmap(BitmapFactory.decodeResource(getResources(), combo.getCard1().getSuit().getImageResourceId()));
                                ((ImageView) holeCardGridView.findViewById(R.id.hole_card_suit_2)).setImageBitmap(BitmapFactory.decodeResource(getResources(), combo.getCard2().getSuit().getImageResourceId()));
                                // The grid's default colour goes on the slot's parent, so a combo
                                // with no EqEvPoint still shows a plain slot with its cards but no
                                // shading or value.
                                RangeCellPercentageBackground comboBackground = view.findViewById(COMBOS_GRID_BACKGROUND_IDS.get(i));
                                ViewGroup comboContainer = (ViewGroup) comboBackground.getParent();
                                comboContainer.setBackgroundResource(R.color.eq_ev_display_combo_grid_background_default);
                                comboBackground.setGuarantee100PercentFill(true);
                                EqEvPoint evPoint = comboToHelper.get(combo);
                                if (evPoint != null) {
                                    // Shaded against the same scale maximum as the hand cells, so
                                    // combo and hand colours can be compared; the label shows the
                                    // point's EV through ExpectedValue.
                                    comboBackground.addItem(new PercentageItem(1.0f, 1.0f, HeatScale.colorForValueFrom0To1(evPoint.getEv() / maxRangeHandEvValue)));
                                    ViewGroup gridLabelContainer = view.findViewById(COMBOS_GRID_COMBOS_LABEL_CONTAINER_IDS.get(i));
                                    gridLabelContainer.removeAllViews();
                                    View labelView = getLayoutInflater().inflate(R.layout.range_split_combos_grid_label_value, null);
                                    labelView.setBackgroundResource(R.color.transparent);
                                    ((TextView) labelView.findViewById(R.id.action_label)).setText(
                                            new ExpectedValue(evPoint.getEv()).getValue().toPlainString()
                                    );
                                    gridLabelContainer.addView(labelView);
                                }
                                // The hole-card view is added after the shading and label, into
                                // the container emptied at the start of this iteration.
                                comboHoleCardContainer.addView(holeCardGridView);

                            }
                            rangeSplitCombosGridContainer.addView(view);
                        }
                    });
                }
                // Advanced for every cell, with or without data, so the hand index stays aligned
                // with the grid position.
                cellIndex++;
            }
        }
        return chartContainer;
    }

    /**
     * Replaces the display container with two pie charts, IP in ip_chart and OOP in oop_chart,
     * hides the line legend and the IP/OOP selector group, and fills a shared four-slot legend
     * from EqEvPieStrengthClass. The legend lists strength classes in declaration order, whether
     * or not a slice for that class appears in either pie.
     */
    private void renderPieChart(ViewGroup pageView,
                                String ipLabel,
                                EqEvPie ipPies,
                                String oopLabel,
                                EqEvPie oopPies,
                                List<EqEvPoint> oopPoints) {
        ViewGroup eqEvDisplayContainer = pageView.findViewById(R.id.eq_ev_display_container);
        eqEvDisplayContainer.removeAllViews();
        pageView.findViewById(R.id.legend_line).setVisibility(View.GONE);
        pageView.findViewById(R.id.range_chart_position_type_group_container).setVisibility(View.GONE);
        ViewGroup pieChartCombinedGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_pie_chart_combined, null);
        eqEvDisplayContainer.addView(pieChartCombinedGroup);
        ViewGroup rangeChartContainer = pieChartCombinedGroup.findViewById(R.id.ip_chart);

        rangeChartContainer.addView(renderSinglePieChart(ipPies, ipLabel));
        ViewGroup oopContainer = pieChartCombinedGroup.findViewById(R.id.oop_chart);
        oopContainer.addView(renderSinglePieChart(oopPies, oopLabel));

        List<View> allLegendContainers = Arrays.asList(
                pieChartCombinedGroup.findViewById(R.id.legend_container_1),
                pieChartCombinedGroup.findViewById(R.id.legend_container_2),
                pieChartCombinedGroup.findViewById(R.id.legend_container_3),
                pieChartCombinedGroup.findViewById(R.id.legend_container_4)
        );
        List<View> activeLegendContainers = new ArrayList<>(allLegendContainers);
        List<ImageView> allLegendDots = Arrays.asList(
                (ImageView) pieChartCombinedGroup.findViewById(R.id.legend_dot_1),
                (ImageView) pieChartCombinedGroup.findViewById(R.id.legend_dot_2),
                (ImageView) pieChartCombinedGroup.findViewById(R.id.legend_dot_3),
                (ImageView) pieChartCombinedGroup.findViewById(R.id.legend_dot_4)
        );
        List<ImageView> activeLegendDots = new ArrayList<>(allLegendDots);
        List<TextView> allLegendTexts = Arrays.asList(
                (TextView) pieChartCombinedGroup.findViewById(R.id.legend_text_1),
                (TextView) pieChartCombinedGroup.findViewById(R.id.legend_text_2),
                (TextView) pieChartCombinedGroup.findViewById(R.id.legend_text_3),
                (TextView) pieChartCombinedGroup.findViewById(R.id.legend_text_4)
        );
        List<TextView> activeLegendTexts = new ArrayList<>(allLegendTexts);

        // Classes after the fourth get no legend entry. With three classes, containers 1 to 3 are
        // shown and container 4 is made fully transparent, which hides it while keeping its layout
        // space.
        int maxLegendCount = activeLegendContainers.size();
        List<EqEvPieStrengthClass> classes = Arrays.asList(EqEvPieStrengthClass.values());
        List<EqEvPieStrengthClass> activeClasses = new ArrayList<>(classes);
        for (int i = 0; i < activeClasses.size(); i++) {
            EqEvPieStrengthClass strengthClass = activeClasses.get(i);
            if (i >= maxLegendCount) {
                break;
            }
            // remove(0) takes the next container in order and leaves only the unused ones for the
            // loop below; dots and texts are indexed by i instead, because those lists are never
            // shortened.
            activeLegendContainers.remove(0).setAlpha(1.0f);
            activeLegendDots.get(i).setImageTintList(ColorStateList.valueOf(Color.parseColor(strengthClass.getHexColorString())));
            activeLegendTexts.get(i).setText(strengthClass.getLabel());
        }
        for (View unusedLegend: activeLegendContainers) {
            unusedLegend.setAlpha(0.0f);
        }
    }

    /**
     * Builds one labelled pie from the slices' percentages. Each percentage is rounded half up to
     * a whole number, which becomes the slice label and sets its angle; the last slice takes
     * whatever is left of 360 degrees, so rounding and truncation leave no gap. For 33.4, 33.3 and
     * 33.3 the rounded values are 33 each, the first two get 118 degrees (118.8 truncated) and the
     * last gets 124.
     */
    private ViewGroup renderSinglePieChart(EqEvPie pie, String ipLabel) {
        ViewGroup rangeChartGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_pie_chart, null);
        ((TextView)rangeChartGroup.findViewById(R.id.legend_text)).setText(ipLabel);
        List<SimplePieChartSlice> slices = new ArrayList<>();

        int totalPies = pie.getSlices().size();
        int degreesAccumulated = 0;
        for (int i = 0; i < totalPies; i++) {
            EqEvPieSlice slice = pie.getSlices().get(i);
            int percentage = new BigDecimal(slice.getPercentageFrom0To100()).setScale(0, RoundingMode.HALF_UP).intValue();
            int degrees;
            // The remainder rule applies to the last slice by position, even when its own
            // percentage rounds to 0.
            if (i == totalPies - 1) {
                degrees = 360 - degreesAccumulated;
            } else {
                degrees = (int) ((percentage / 100f) * 360);
            }
            // A slice that rounds to 0 percent, such as 0.4, is left out of the chart; slices that
            // stay get the exact unrounded percentage alongside the whole-number angle.
            if (percentage > 0) {
                String label = percentage + "%";
                int color = Color.parseColor(slice.getStrengthClass().getHexColorString());
                slices.add(new SimplePieChartSlice(label, color, slice.getPercentageFrom0To100(), degrees));
            }
            // Adds every slice's degrees, including left-out ones, which contribute 0 unless they
            // are last.
            degreesAccumulated += degrees;
        }
        ((SimplePieChartView)rangeChartGroup.findViewById(R.id.train_me_chart)).setSliceConfigurations(slices);
        return rangeChartGroup;
    }

    /**
     * Plots IP and OOP as two lines, after ordering points by getOrder: x is the cumulative share
     * of that side's total frequency, in percent, up to and including each point, and y is the
     * point's value. With frequencies 2, 1 and 1, the x values are 50, 75 and 100. The line legend
     * is shown with both labels and the IP/OOP selector group is hidden.
     */
    private void renderLineChart(ViewGroup pageView, String ipLabel, List<EqEvPoint> ipPoints, String oopLabel, List<EqEvPoint> oopPoints) {
        ViewGroup chartGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_chart, null);
        // Cleared before adding, as all three chart styles draw into this same container.
        ViewGroup eqEvDisplayContainer = pageView.findViewById(R.id.eq_ev_display_container);
        eqEvDisplayContainer.removeAllViews();
        eqEvDisplayContainer.addView(chartGroup);


        MultiLineChartView chartView = chartGroup.findViewById(R.id.train_me_chart);
        List<MultiLineChartPlotPoint> oopPlots = new ArrayList<>();
        List<MultiLineChartPlotPoint> ipPlots = new ArrayList<>();

        // Sorting is in place, so the caller's lists, which can be the lookup result's own lists,
        // stay ordered by getOrder after this call.
        Collections.sort(ipPoints, new EqEvChartComparator());
        Collections.sort(oopPoints, new EqEvChartComparator());
        // Total weight for IP; a side whose frequencies sum to 0 gets NaN or infinite x values
        // from the float division rather than an exception.
        float totalFrequency = 0.0f;
        for (EqEvPoint point : ipPoints) {
            totalFrequency += point.getFrequency();
        }
        float cumulativeFrequency = 0.0f;
        float minY = Float.MIN_VALUE;
        float maxY = Float.MIN_VALUE;
        for (int pointCounter = 0; pointCounter < ipPoints.size(); pointCounter++) {
            EqEvPoint point = ipPoints.get(pointCounter);
            // The current point's frequency is included before dividing, so the last point lands
            // at 100.
            float percentageRaw = 100.0f * ((cumulativeFrequency + point.getFrequency()) / totalFrequency);
            cumulativeFrequency += point.getFrequency();
            float y = point.getEv();

            ipPlots.add(new MultiLineChartPlotPoint(percentageRaw, y));
            if (minY == Float.MIN_VALUE) {
                minY = point.getEv();
            } else if (point.getEv() < minY) {
                minY = point.getEv();
            }

            if (maxY == Float.MIN_VALUE) {
                maxY = point.getEv();
            } else if (point.getEv() > maxY) {
                maxY = point.getEv();
            }
        }

        float totalFrequencyOop = 0.0f;
        for (EqEvPoint point : oopPoints) {
            totalFrequencyOop += point.getFrequency();
        }

        float cumulativeFrequencyOop = 0.0f;
        for (int pointCounter = 0; pointCounter < oopPoints.size(); pointCounter++) {
            EqEvPoint point = oopPoints.get(pointCounter);
            // Same cumulative mapping for OOP, divided by the OOP total.
            float percentageRaw = (cumulativeFrequencyOop + point.getFrequency()) / totalFrequencyOop * 100.0f;
            cumulativeFrequencyOop += point.getFrequency();
            float y = point.getEv();

            oopPlots.add(new MultiLineChartPlotPoint(percentageRaw, y));
            if (minY == Float.MIN_VALUE) {
                minY = point.getEv();
            } else if (point.getEv() < minY) {
                minY = point.getEv();
            }

            if (maxY == Float.MIN_VALUE) {
                maxY = point.getEv();
            } else if (point.getEv() > maxY) {
                maxY = point.getEv();
            }
        }

        // IP is added before OOP, each with its own colour resource, and invalidate requests a
        // redraw with the new data.
        chartView.addConfiguration(ipPlots, R.color.eq_ev_display_chart_ip);
        chartView.addConfiguration(oopPlots, R.color.eq_ev_display_chart_oop);
        chartView.invalidate();
        pageView.findViewById(R.id.legend_line).setVisibility(View.VISIBLE);
        ((TextView)pageView.findViewById(R.id.legend_text_oop)).setText(oopLabel);
        ((TextView)pageView.findViewById(R.id.legend_text_ip)).setText(ipLabel);
        pageView.findViewById(R.id.range_chart_position_type_group_container).setVisibility(View.GONE);
    }

    /**
     * Reads the six extras and reports whether the screen can open: true only when the three enums
     * are non-null and the board, node and spot strings are non-blank. Without any extras the
     * fields stay null on a fresh instance, so false is returned.
     */
    @Override
    public boolean performFirstInit() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            streetType = (StreetType) extras.getSerializable(EQ_EV_DISPLAY_STREETTYPE);
            playerType = (GtoActionPlayerType) extras.getSerializable(EQ_EV_DISPLAY_PLAYERLABEL);
            nodeId = extras.getString(EQ_EV_DISPLAY_NODEID);
            spotId = extras.getString(EQ_EV_DISPLAY_SPOTID);
            boardCardsStringRepresentation = extras.getString(EQ_EV_DISPLAY_BOARDCARDSSTRINGREP);
            oop = (GtoActionPlayerType) extras.getSerializable(EQ_EV_DISPLAY_OOP_PLAYER);
        }
        return streetType != null
                && playerType != null
                && oop != null
                && StringUtils.isNotBlank(boardCardsStringRepresentation)
                && StringUtils.isNotBlank(nodeId)
                && StringUtils.isNotBlank(spotId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.eq_ev_display;
    }

    @Override
    public int getTitleResId() {
        return R.string.eq_ev_display_title;
    }

    /**
     * Returns false, so the base activity does not set up drawer navigation for this screen.
     */
    @Override
    public boolean usesDrawerNavigation() {
        return false;
    }

    /**
     * Orders points ascending by getOrder for the line chart; Integer.compare avoids the overflow
     * that subtracting two ints could give.
     */
    private static class EqEvChartComparator implements Comparator<EqEvPoint> {

        /**
         * Compare one Eq Ev point to another using the Order method
         * @param o1 item 1
         * @param o2 item #2
         * @return order ranking
         */
        @Override
        public int compare(EqEvPoint o1, EqEvPoint o2) {
            return Integer.compare(o1.getOrder(), o2.getOrder());
        }
    }
}
