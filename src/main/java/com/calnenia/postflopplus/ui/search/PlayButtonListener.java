/*
 * Starts training on the loaded spots that pass the three current filters: action type, preflop
 * starting stacksize and game format. It uses the same empty-means-any rule as findMatchingSpots,
 * but tests the selected lists directly rather than building full domains. The matching spots'
 * GUIDs and the hero position type picked in the position choice view go into the intent for
 * GtoTrainingActivity. Everything is read at click time, so the latest selections apply.
 */
package com.calnenia.postflopplus.ui.search;

import android.content.Intent;
import android.view.View;

import app.valvirex.spot.GameType;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotType;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.ui.views.SpotPositionChoiceView;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.ArrayList;
import java.util.List;

public class PlayButtonListener implements View.OnClickListener {

    final SearchSpotsActivity activity;
    final SpotCatalog availableSpots;

    public PlayButtonListener(SearchSpotsActivity activity, SpotCatalog availableSpots) {
        this.activity = activity;
        this.availableSpots = availableSpots;
    }

    @Override
    public final void onClick(View v) {
        // A raw list; contains with the int cast below autoboxes to Integer, so it matches the
        // Integer values StacksizeOptionListener adds.
        List stacksizes = SearchSpotsActivity.getSelectedStacksizes(activity);
        List<SpotType> actionTypes = SearchSpotsActivity.getSelectedGameTypes(activity);
        List<GameType> gameFormats = SearchSpotsActivity.getSelectedGameFormats(activity);

        // The catalog's spots are copied into a new list before filtering.
        ArrayList<Spot> allSpots = new ArrayList<Spot>(availableSpots.getSpots());
        ArrayList<Spot> matchingSpots = new ArrayList<Spot>();

        // An empty selection matches every value
        for (Spot spot : allSpots) {
            boolean matchesSpot = true;

            // Each test is skipped once matchesSpot is false. Example: no types, stacksizes [100]
            // and no formats selected; a spot whose stacksize is 100.0 casts to 100 and passes,
            // while one at 40 fails. The cast truncates, so 99.9 becomes 99.
            matchesSpot = matchesSpot && (actionTypes.size() == 0 ? true : actionTypes.contains(spot.getType()));
            matchesSpot = matchesSpot && (stacksizes.size() == 0 ? true : stacksizes.contains((int) spot.getPreflopStartingStacksize()));
            matchesSpot = matchesSpot && (gameFormats.size() == 0 ? true : gameFormats.contains(spot.getFormat()));

            if (matchesSpot) {
                ValvirexPlusLogger.log("Available spot [" + spot.getGuid() + "] matches filter criteria.");

                matchingSpots.add(spot);
            }
        }

        Intent playIntent = new Intent(activity, GtoTrainingActivity.class);

        ArrayList<String> spotGuids = new ArrayList<String>();

        for (Spot spot : matchingSpots) {
            spotGuids.add(spot.getGuid());
        }

        // If nothing matches, an empty GUID list is still passed and the activity is still
        // started.
        playIntent.putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, spotGuids);

        SpotPositionChoiceView choiceView = (SpotPositionChoiceView)activity.findViewById(R.id.spot_position_choice_view);

        // The hero position comes from the position choice view in the search layout.
        playIntent.putExtra(GtoTrainingActivity.BUNDLE_SPOT_HERO_POSITION_TYPE, choiceView.getSelectedPositionType());

        activity.startActivity(playIntent);
    }
}
