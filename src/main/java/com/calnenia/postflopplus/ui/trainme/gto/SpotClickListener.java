/*
 * Handles a tap on a spot entry by opening ShowAllSpotsMatchingActivity. The spot's format, type
 * and stack size, fixed when the listener was built, are passed as intent extras under the keys
 * that activity defines.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.Intent;
import android.view.View;

import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;

public class SpotClickListener implements View.OnClickListener {

    final ListAllGtoTrainingActivity activity;
    final GameType spotFormat;
    final SpotType spotType;
    final Integer stacksize;

    public SpotClickListener(ListAllGtoTrainingActivity activity,
                             GameType spotFormat,
                             SpotType spotType,
                             Integer stacksize) {
        this.activity = activity;
        this.spotFormat = spotFormat;
        this.spotType = spotType;
        this.stacksize = stacksize;
    }

    @Override
    public final void onClick(View view) {

        Intent actionRangeDisplayActivity = new Intent(activity, ShowAllSpotsMatchingActivity.class);

        // build the spot
        actionRangeDisplayActivity.putExtra(ShowAllSpotsMatchingActivity.BUNDLE_AVAILABLE_SPOT_FORMAT, this.spotFormat);
        actionRangeDisplayActivity.putExtra(ShowAllSpotsMatchingActivity.BUNDLE_AVAILABLE_SPOT_TYPE, this.spotType);
        // The Integer argument binds to the Serializable putExtra overload, so a null stack size
        // is passed through as null rather than unboxed.
        actionRangeDisplayActivity.putExtra(ShowAllSpotsMatchingActivity.BUNDLE_STACKSIZE, this.stacksize);

        activity.startActivity(actionRangeDisplayActivity);
    }
}
