/*
 * Handles a tap on the dismiss control of the home live-TV banner. It reports the dismissal to
 * analytics, stores the current epoch time in milliseconds under the shared last-banner-action
 * preference key, and hides the banner container.
 */
package com.calnenia.postflopplus.ui;

import android.content.SharedPreferences;
import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class BannerDismissListener implements View.OnClickListener {

    final HomeActivity activity;
    final View home_valvirex_tv_live_container;

    @Override
    public void onClick(View v) {
        HomeActivity.getAnalyticsReporter(activity).trackHomeBannerDismissed();
        SharedPreferences.Editor editor = HomeActivity.getLiveTvRegistry(activity).getPreferences().edit();
        // BannerTvClickListener writes this same key, so dismissing and opening the banner both
        // reset one shared timestamp.
        editor.putLong("TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION", System.currentTimeMillis());
        // commit() writes synchronously, so the timestamp is stored before the banner is hidden.
        editor.commit();
        home_valvirex_tv_live_container.setVisibility(View.GONE);
    }

}
