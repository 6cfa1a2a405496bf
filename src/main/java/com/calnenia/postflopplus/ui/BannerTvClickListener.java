/*
 * Handles a tap on the home live-TV banner. It first hides the banner, then reports the click to
 * analytics. It then saves the current time under the preference key that BannerDismissListener
 * also writes, and finally starts ValvirexTvActivity.
 */
package com.calnenia.postflopplus.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.calnenia.postflopplus.ui.streaming.ValvirexTvActivity;
import lombok.RequiredArgsConstructor;

/**
 * Opens Valvirex TV from the home banner and records the action time.
 */
@RequiredArgsConstructor
public class BannerTvClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final View home_valvirex_tv_live_container;

    @Override
    public void onClick(View v) {
        // The banner is hidden before the new activity starts, so it is already gone when the user
        // comes back to the home screen.
        home_valvirex_tv_live_container.setVisibility(View.GONE);
        HomeActivity.getAnalyticsReporter(activity).trackHomeBannerClicked();
        SharedPreferences.Editor editor = HomeActivity.getLiveTvRegistry(activity).getPreferences().edit();
        // Same key as the dismiss path, so either banner action resets the one timestamp.
        editor.putLong("TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION", System.currentTimeMillis());
        editor.commit();
        activity.startActivity(new Intent(activity, ValvirexTvActivity.class));
    }
}
