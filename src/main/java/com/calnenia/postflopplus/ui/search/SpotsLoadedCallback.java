/*
 * Receives the result of the background catalog load. A null result shows the no-connection
 * display with a retry and builds no filter state. Otherwise it collects the sorted distinct
 * stacksizes and updates the position labels. It then sets up the game format, action type and
 * stacksize groups and binds the play button to the loaded catalog.
 */
package com.calnenia.postflopplus.ui.search;

import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotCatalog;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.util.ResultCallback;
import com.calnenia.postflopplus.ui.views.SpotPositionChoiceView;

import java.util.ArrayList;
import java.util.Collections;

public class SpotsLoadedCallback implements ResultCallback {

    final SearchSpotsActivity activity;

    public SpotsLoadedCallback(SearchSpotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object actionResult) {
        SpotCatalog availableSpots = (SpotCatalog) actionResult;

        if (availableSpots == null) {
            activity.showNoConnection(new RetryLoadListener(this));
            return;
        }

        // Stacksizes must be collected before setupStacksizes, because setupStacksizeOptions and
        // findMatchingSpots read allStacksizes. Casting truncates, and repeated values are
        // skipped: stacksizes 100.0, 40.0 and 100.0 become [40, 100] after sorting.
        SearchSpotsActivity.setAllStacksizes(activity, new ArrayList<Integer>());
        for (Spot spot: availableSpots.getSpots()) {
            int spotStackSize = (int) spot.getPreflopStartingStacksize();
            if (!SearchSpotsActivity.getAllStacksizes(activity).contains(spotStackSize)) {
                SearchSpotsActivity.getAllStacksizes(activity).add(spotStackSize);
            }
        }
        Collections.sort(SearchSpotsActivity.getAllStacksizes(activity));

        SpotPositionChoiceView choiceView = (SpotPositionChoiceView)activity.findViewById(R.id.spot_position_choice_view);
        choiceView.updateLabels();

        // Each setup first resets its selection to empty, so a reload after a retry starts with
        // every group on any.
        SearchSpotsActivity.setupGameFormats(activity, availableSpots);
        SearchSpotsActivity.setupGameTypes(activity, availableSpots);
        SearchSpotsActivity.setupStacksizes(activity, availableSpots);

        // The play button gets its listener only after a successful load, using the same catalog
        // as the filters.
        activity.findViewById(R.id.play_button).setOnClickListener(new PlayButtonListener(activity, availableSpots));
    }
}
