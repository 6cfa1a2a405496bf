/*
 * Click handler whose whole behaviour lives in the activity: the clicked view is ignored and
 * nothing is checked before forwarding.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

/**
 * Delegates the tap straight to the activity's startTraining().
 */
public class RefreshClickListener implements View.OnClickListener {

    final SpotDetailActivity activity;

    public RefreshClickListener(SpotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startTraining();
    }

}
