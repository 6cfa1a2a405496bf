/*
 * Opens PastGamesActivity from the performance screen when the past-games button is tapped. It
 * uses a plain explicit Intent with no extras or flags, so the new screen receives no data from
 * this one.
 */
package com.calnenia.postflopplus.ui.performance;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.ui.pastgames.PastGamesActivity;

public class ViewPastGamesClickListener implements View.OnClickListener {

    private PerformanceHomeActivity activity;

    public ViewPastGamesClickListener(PerformanceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PastGamesActivity.class));
    }
}
