/*
 * Screen that loads the spot catalog in the background and lets the user filter spots by action
 * type, game format and preflop starting stacksize, using three groups of checkbox views that each
 * have an "any" button. SpotsLoadedCallback fills allStacksizes and calls the three static setup
 * methods, which must run before any refresh method or findMatchingSpots because those read the
 * lists they create. The listener classes reach the selected lists through static accessors. They
 * mutate a list, redraw that group with its setupXOptions method, and recompute which boxes in the
 * other groups are clickable. An empty selection places no restriction on its group.
 */
package com.calnenia.postflopplus.ui.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.game.SpotStore;
import app.valvirex.spot.GameType;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotLoader;
import app.valvirex.spot.SpotType;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchSpotsActivity extends BaseNavigationActivity {

    public static final int PLACEHOLDER_INDEX = 0;

    /**
     * Supplies the count of training spots remaining today, shown on a card in onResume for users
     * who have not upgraded.
     */
    private final SpotStore trainMeTrackingRegistry = new SpotStore(this);

    /**
     * Fetches the catalog for SpotsLoader through getAvailableSpotService.
     */
    private final SpotLoader availableSpotService = new SpotLoader(this);

    private final SearchSpotsEmptyHolder filter = new SearchSpotsEmptyHolder();

    /**
     * These lists stay null until the load callback runs. Each all* list holds the distinct values
     * found in the catalog, sorted. Each selected* list holds the user's picks, and an empty one
     * means any.
     */
    private List<SpotType> allGameTypes;
    private List<SpotType> selectedGameTypes;
    private List<GameType> allGameFormats;
    private List<GameType> selectedGameFormats;
    private List<Integer> allStacksizes;
    private List<Integer> selectedStacksizes;
    /**
     * Each map keys a visible option box by its value. A map is rebuilt on every call to its setup
     * method, and the refresh methods read it to enable or disable clicks.
     */
    private Map<SpotType, ValvirexRoundedRectCheckboxView> actionTypeViewMap;
    private Map<GameType, ValvirexRoundedRectCheckboxView> gameFormatViewMap;
    private Map<Integer, ValvirexRoundedRectCheckboxView> stacksizesViewMap;

    @Override
    public final int getLayoutResId() {
        return R.layout.search_spots;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The catalog is fetched off the UI thread, and SpotsLoadedCallback builds the filter
        // groups once the result arrives.
        runInBackground(new SpotsLoader(this), new SpotsLoadedCallback(this), true);
    }

    @Override
    public final int getTitleResId() {
        return R.string.search_all_spots_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The card is rebuilt on every resume so the remaining count stays current after a
        // training session.
        ViewGroup remainingContainer = (ViewGroup)findViewById(R.id.training_remaining_container);

        if (getLicenseRegistry().isUpgraded()) {
            remainingContainer.setVisibility(View.GONE);
        } else {
            // Clearing first keeps repeated resumes from stacking several cards in the container.
            remainingContainer.removeAllViews();
            View remainingTodayCard = getLayoutInflater().inflate(R.layout.training_remaining_today_card, null);

            TextView remainingTodayView = (TextView)remainingTodayCard.findViewById(R.id.start_trainMe_remaining_today_value);

            long remainingToday = trainMeTrackingRegistry.getRemainingToday();
            remainingTodayView.setText(String.valueOf(remainingToday));

            remainingTodayCard.findViewById(R.id.upgrade_card_view).setOnClickListener(new SearchUpgradeClickListener(this));

            remainingContainer.addView(remainingTodayCard);
            remainingContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the action types present among spots that match the whole current filter and
     * enables only those boxes. Because the action type selection is itself part of that filter,
     * selecting one type leaves only that type clickable. Example: if the chosen formats match
     * spots of just two types, every other type box stops accepting clicks.
     */
    public static void refreshActionTypeCheckboxes(SearchSpotsActivity activity, SpotCatalog availableSpots) {

        ArrayList<Spot> matchingSpots = activity.findMatchingSpots(availableSpots);

        Set<SpotType> availableGameTypes = new HashSet<SpotType>();
        for (Spot spot : matchingSpots) {
            availableGameTypes.add(spot.getType());
        }

        for (Map.Entry<SpotType, ValvirexRoundedRectCheckboxView> entry : activity.actionTypeViewMap.entrySet()) {
            if (availableGameTypes.contains(entry.getKey())) {
                entry.getValue().enableClicks();
            } else {
                entry.getValue().disableClicks();
            }
        }
    }

    /**
     * Same pass for game formats: only formats found among the currently matching spots stay
     * clickable, and every other box in gameFormatViewMap is disabled.
     */
    public static void refreshGameFormatCheckboxes(SearchSpotsActivity activity, SpotCatalog availableSpots) {

        ArrayList<Spot> matchingSpots = activity.findMatchingSpots(availableSpots);

        Set<GameType> availableFormats = new HashSet<GameType>();
        for (Spot spot : matchingSpots) {
            availableFormats.add(spot.getFormat());
        }

        for (Map.Entry<GameType, ValvirexRoundedRectCheckboxView> entry : activity.gameFormatViewMap.entrySet()) {
            if (availableFormats.contains(entry.getKey())) {
                entry.getValue().enableClicks();
            } else {
                entry.getValue().disableClicks();
            }
        }
    }

    /**
     * Same pass for stacksizes, keyed by the truncated int stacksize. For instance, a spot at
     * 150.0 keeps the box for 150 enabled.
     */
    public static void refreshStacksizeCheckboxes(SearchSpotsActivity activity, SpotCatalog availableSpots) {

        ArrayList<Spot> matchingSpots = activity.findMatchingSpots(availableSpots);

        Set<Integer> availableStacksizes = new HashSet<Integer>();
        for (Spot spot : matchingSpots) {
            availableStacksizes.add((int)spot.getPreflopStartingStacksize());
        }

        for (Map.Entry<Integer, ValvirexRoundedRectCheckboxView> entry : activity.stacksizesViewMap.entrySet()) {
            if (availableStacksizes.contains(entry.getKey())) {
                entry.getValue().enableClicks();
            } else {
                entry.getValue().disableClicks();
            }
        }
    }

    /**
     * Builds three sets, putting the full domain in place of any empty selection: every SpotType
     * or GameType constant, or allStacksizes. A spot matches only if its type, format and int
     * stacksize are in all three sets. Example: no formats, types [T] and stacksizes [100, 200]
     * selected; a spot of type T at 150 fails on stacksize.
     */
    public final ArrayList<Spot> findMatchingSpots(SpotCatalog availableSpots) {

        ArrayList<Spot> matchingSpots = new ArrayList<Spot>();

        // An empty selection matches every value
        Set<SpotType> filterActionTypes = new HashSet<SpotType>(selectedGameTypes);
        if (filterActionTypes.isEmpty()) {
            // Using every enum constant also covers types absent from the catalog; that does not
            // affect the result, because only membership is tested.
            filterActionTypes = new HashSet<SpotType>(Arrays.asList(SpotType.values()));
        }

        Set<GameType> filterGameFormats = new HashSet<GameType>(selectedGameFormats);
        if (filterGameFormats.isEmpty()) {
            filterGameFormats = new HashSet<GameType>(Arrays.asList(GameType.values()));
        }

        Set<Integer> filterStacksizes = new HashSet<Integer>(selectedStacksizes);
        if (filterStacksizes.isEmpty()) {
            // Relies on allStacksizes having been filled by SpotsLoadedCallback.
            filterStacksizes = new HashSet<Integer>(allStacksizes);
        }

        for (Spot spot : availableSpots.getSpots()) {
            if (
                    filterActionTypes.contains(spot.getType())
                            && (filterGameFormats.contains(spot.getFormat()))
                            && (filterStacksizes.contains((int)spot.getPreflopStartingStacksize()))
                    ) {
                matchingSpots.add(spot);
            }
        }

        return matchingSpots;
    }

    /**
     * Resets the action type selection to empty, then collects each type that occurs in the
     * catalog once, in first-seen order.
     */
    public static void setupGameTypes(SearchSpotsActivity activity, SpotCatalog availableSpots) {
        activity.allGameTypes = new ArrayList<SpotType>();
        activity.selectedGameTypes = new ArrayList<SpotType>();

        for (Spot spot : availableSpots.getSpots()) {
            if (!activity.allGameTypes.contains(spot.getType())) {
                activity.allGameTypes.add(spot.getType());
            }
        }

        // Sorting an enum list orders it by declaration order, which fixes the slot each type
        // lands in.
        Collections.sort(activity.allGameTypes);

        activity.setupGameTypeOptions(availableSpots);
    }

    /**
     * Same as setupGameTypes, but for game formats.
     */
    public static void setupGameFormats(SearchSpotsActivity activity, SpotCatalog availableSpots) {
        activity.allGameFormats = new ArrayList<GameType>();
        activity.selectedGameFormats = new ArrayList<GameType>();

        for (Spot spot : availableSpots.getSpots()) {
            if (!activity.allGameFormats.contains(spot.getFormat())) {
                activity.allGameFormats.add(spot.getFormat());
            }
        }

        Collections.sort(activity.allGameFormats);

        activity.setupGameFormatOptions(availableSpots);
    }

    /**
     * Only resets the selection; SpotsLoadedCallback builds allStacksizes before calling this.
     */
    public static void setupStacksizes(SearchSpotsActivity activity, SpotCatalog availableSpots) {
        activity.selectedStacksizes = new ArrayList<Integer>();

        activity.setupStacksizeOptions(availableSpots);
    }

    /**
     * Redraws the action type group from the current state. The any button shows on when nothing
     * is selected. The values in allGameTypes then take the six option slots in order. A type
     * beyond the sixth gets no view and no map entry, so the refresh methods never touch it.
     * Leftover slots are hidden.
     */
    public final void setupGameTypeOptions(SpotCatalog availableSpots) {
        ValvirexRoundedRectCheckboxView anyButton = (ValvirexRoundedRectCheckboxView)findViewById(R.id.game_type_option_any);
        if (selectedGameTypes.isEmpty()) {
            anyButton.showOnState();
        } else {
            anyButton.showOffState();
        }

        // Both listeners are replaced on every call, so they always capture the catalog passed in.
        anyButton.setAnyButtonListener(new SearchSpotsNonEmptyCheck(this));
        anyButton.setValvirexRoundedRectCheckboxListener(new SearchSpotsSelectAllListener(this, availableSpots));

        actionTypeViewMap = new HashMap<SpotType, ValvirexRoundedRectCheckboxView>();
        ArrayList<ValvirexRoundedRectCheckboxView> optionViews = new ArrayList<ValvirexRoundedRectCheckboxView>();
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_type_option_1));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_type_option_2));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_type_option_3));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_type_option_4));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_type_option_5));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_type_option_6));

        for (int gameTypeIndex = 0; gameTypeIndex < allGameTypes.size(); gameTypeIndex++) {
            // Assignment stops once the slots run out; eight types would fill the six slots and
            // skip the last two.
            if (!optionViews.isEmpty()) {
                SpotType type = allGameTypes.get(gameTypeIndex);
                ValvirexRoundedRectCheckboxView optionView = optionViews.remove(0);
                optionView.setLabelText(type.getLabel());
                optionView.setVisibility(View.VISIBLE);

                actionTypeViewMap.put(type, optionView);

                if (selectedGameTypes.contains(type)) {
                    optionView.showOnState();
                } else {
                    optionView.showOffState();
                }

                optionView.setValvirexRoundedRectCheckboxListener(new SearchSpotsGameTypeToggleListener(this, type, availableSpots));
            }
        }

        // Any slot not taken is hidden. For example, three types leave slots 4 to 6 gone.
        for (ValvirexRoundedRectCheckboxView view : optionViews) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same redraw pattern for game formats, with four slots labelled by each format's short label.
     * GameFormatOptionListener and AnyGameFormatListener call it again after every change.
     */
    public final void setupGameFormatOptions(SpotCatalog availableSpots) {

        gameFormatViewMap = new HashMap<GameType, ValvirexRoundedRectCheckboxView>();

        ValvirexRoundedRectCheckboxView anyButton = (ValvirexRoundedRectCheckboxView)findViewById(R.id.game_format_option_any);
        if (selectedGameFormats.isEmpty()) {
            anyButton.showOnState();
        } else {
            anyButton.showOffState();
        }

        anyButton.setAnyButtonListener(new GameFormatSelectedCheck(this));
        anyButton.setValvirexRoundedRectCheckboxListener(new AnyGameFormatListener(this, availableSpots));

        ArrayList<ValvirexRoundedRectCheckboxView> optionViews = new ArrayList<ValvirexRoundedRectCheckboxView>();
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_format_option_1));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_format_option_2));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_format_option_3));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.game_format_option_4));

        for (int gameFormatIndex = 0; gameFormatIndex < allGameFormats.size(); gameFormatIndex++) {
            if (!optionViews.isEmpty()) {
                GameType format = allGameFormats.get(gameFormatIndex);
                ValvirexRoundedRectCheckboxView optionView = optionViews.remove(0);
                optionView.setLabelText(format.getShortLabel());
                optionView.setVisibility(View.VISIBLE);

                gameFormatViewMap.put(format, optionView);

                if (selectedGameFormats.contains(format)) {
                    optionView.showOnState();
                } else {
                    optionView.showOffState();
                }

                optionView.setValvirexRoundedRectCheckboxListener(new GameFormatOptionListener(this, format, availableSpots));
            }
        }

        for (ValvirexRoundedRectCheckboxView view : optionViews) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same redraw pattern for stacksizes, with fifteen slots labelled with the number.
     * StacksizeOptionListener and AnyStacksizeListener call it after every change.
     */
    public final void setupStacksizeOptions(SpotCatalog availableSpots) {
        stacksizesViewMap = new HashMap<Integer, ValvirexRoundedRectCheckboxView>();

        ValvirexRoundedRectCheckboxView anyButton = (ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_any);
        if (selectedStacksizes.isEmpty()) {
            anyButton.showOnState();
        } else {
            anyButton.showOffState();
        }

        anyButton.setAnyButtonListener(new SearchStacksizeSelectedCheck(this));
        anyButton.setValvirexRoundedRectCheckboxListener(new AnyStacksizeListener(this, availableSpots));

        ArrayList<ValvirexRoundedRectCheckboxView> optionViews = new ArrayList<ValvirexRoundedRectCheckboxView>();
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_1));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_2));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_3));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_4));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_5));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_6));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_7));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_8));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_9));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_10));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_11));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_12));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_13));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_14));
        optionViews.add((ValvirexRoundedRectCheckboxView)findViewById(R.id.stacksize_option_15));

        for (int stacksizeIndex = 0; stacksizeIndex < allStacksizes.size(); stacksizeIndex++) {
            if (!optionViews.isEmpty()) {
                Integer stacksize = allStacksizes.get(stacksizeIndex);
                ValvirexRoundedRectCheckboxView optionView = optionViews.remove(0);

                stacksizesViewMap.put(stacksize, optionView);

                optionView.setLabelText(stacksize.toString());
                optionView.setVisibility(View.VISIBLE);

                if (selectedStacksizes.contains(stacksize)) {
                    optionView.showOnState();
                } else {
                    optionView.showOffState();
                }

                optionView.setValvirexRoundedRectCheckboxListener(new StacksizeOptionListener(this, stacksize, availableSpots));
            }
        }

        for (ValvirexRoundedRectCheckboxView view : optionViews) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * These static accessors return the live fields rather than copies, so a listener's add,
     * remove or clear changes the filter directly.
     */
    public static SpotLoader getAvailableSpotService(SearchSpotsActivity activity) {
        return activity.availableSpotService;
    }

    public static List getAllStacksizes(SearchSpotsActivity activity) {
        return activity.allStacksizes;
    }

    /**
     * Stores the given list itself; SpotsLoadedCallback then fills and sorts it in place through
     * getAllStacksizes.
     */
    public static void setAllStacksizes(SearchSpotsActivity activity, ArrayList allStacksizes) {
        activity.allStacksizes = allStacksizes;
    }

    public static SearchSpotsEmptyHolder getFilter(SearchSpotsActivity activity) {
        return activity.filter;
    }

    public static List getSelectedStacksizes(SearchSpotsActivity activity) {
        return activity.selectedStacksizes;
    }

    public static List getSelectedGameFormats(SearchSpotsActivity activity) {
        return activity.selectedGameFormats;
    }

    public static List getSelectedGameTypes(SearchSpotsActivity activity) {
        return activity.selectedGameTypes;
    }
}
