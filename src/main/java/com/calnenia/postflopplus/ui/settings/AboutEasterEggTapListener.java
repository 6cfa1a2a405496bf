/*
 * Counts taps on the about screen's easter egg view: each click adds one to the activity's tap
 * counter and logs the new count.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class AboutEasterEggTapListener implements View.OnClickListener {

    final AboutActivity activity;

    public AboutEasterEggTapListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The log reads the counter back after the write, so the third tap logs [3].
        AboutActivity.setEasterEggTappedCounter(this.activity, AboutActivity.getEasterEggTappedCounter(this.activity) + 1);
        ValvirexPlusLogger.log("Easter egg easterEggTappedCounter at [" + AboutActivity.getEasterEggTappedCounter(this.activity )+ "]");
    }

}
