/*
 * Click listener that opens the detail screen for one spot from the all-spots list, in the
 * DETAIL_STARTING mode.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import app.valvirex.spot.Spot;
import com.calnenia.postflopplus.ui.spot.DetailMode;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;

public class SpotDetailClickListener implements View.OnClickListener {
    final ShowAllSpotsMatchingActivity activity;
    final Spot spot;

    public SpotDetailClickListener(ShowAllSpotsMatchingActivity showAllSpotsMatchingActivity, Spot spot) {
        this.activity = showAllSpotsMatchingActivity;
        this.spot = spot;
    }

    @Override
    public final void onClick(View view) {
        // The spot was fixed at construction, so each row needs its own listener instance.
        SpotDetailActivity.start(activity, spot, DetailMode.DETAIL_STARTING);
    }
}
