/*
 * Receives the loaded spot catalog for the all-spots screen and either refreshes the list or, when
 * loading failed, shows a no-connection prompt whose retry starts the load again.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.valvirex.spot.SpotCatalog;
import com.calnenia.postflopplus.ui.util.ResultCallback;

public class ShowAllSpotsLoadCallback implements ResultCallback<SpotCatalog> {
    final ShowAllSpotsMatchingActivity activity;

    public ShowAllSpotsLoadCallback(ShowAllSpotsMatchingActivity showAllSpotsMatchingActivity) {
        this.activity = showAllSpotsMatchingActivity;
    }

    @Override
    public final void onResult(SpotCatalog spotList) {
        // A null catalog is the failure signal. The retry callback wraps this callback so it can
        // reach the activity.
        if (spotList == null) {
            activity.showNoConnection(new ShowAllSpotsReloadCallback(this));
        } else {
            ShowAllSpotsMatchingActivity.refreshSpotList(this.activity, spotList);
        }
    }
}
