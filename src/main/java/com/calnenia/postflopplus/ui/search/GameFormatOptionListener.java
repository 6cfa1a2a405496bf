/*
 * Handles one game format checkbox. Turning it on adds its format to the shared selection, and
 * turning it off removes it. The format group is then redrawn, which also flips the any button to
 * off while anything is selected. Last, the action type and stacksize boxes are re-evaluated,
 * because the spots they can still match depend on the chosen formats.
 */
package com.calnenia.postflopplus.ui.search;

import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotCatalog;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;

public class GameFormatOptionListener implements ValvirexRoundedRectCheckboxListener {

    final SearchSpotsActivity activity;
    final GameType gameFormat;
    final SpotCatalog availableSpots;

    public GameFormatOptionListener(SearchSpotsActivity activity, GameType gameFormat, SpotCatalog availableSpots) {
        this.activity = activity;
        this.gameFormat = gameFormat;
        this.availableSpots = availableSpots;
    }

    @Override
    public final void onToggled(boolean isOn) {
        if (isOn) {
            SearchSpotsActivity.getSelectedGameFormats(activity).add(gameFormat);

            activity.setupGameFormatOptions(availableSpots);
        } else {
            // remove(Object) drops one matching entry; the redraw then shows the any button on
            // again if the list became empty.
            SearchSpotsActivity.getSelectedGameFormats(activity).remove(gameFormat);
            activity.setupGameFormatOptions(availableSpots);
        }
        // Clickability of the format boxes is not recomputed here, only the two other groups.
        SearchSpotsActivity.refreshActionTypeCheckboxes(activity, availableSpots);
        SearchSpotsActivity.refreshStacksizeCheckboxes(activity, availableSpots);
    }
}
