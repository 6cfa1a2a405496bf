/*
 * Counts long presses on an About screen view in AboutActivity's shared counter, and opens
 * EasterEggActivity once the separate tap counter is at least 3 and the long-press counter at
 * least 2.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AboutEasterEggLongClickListener implements View.OnLongClickListener {

    final AboutActivity activity;

    @Override
    public final boolean onLongClick(View v) {
        AboutActivity.setEasterEggLongTappedCounter(activity, AboutActivity.getEasterEggLongTappedCounter(activity) + 1);
        ValvirexPlusLogger.debug("Easter egg easterEggLongTappedCounter count at [" + AboutActivity.getEasterEggLongTappedCounter(activity) + "]");
        // The easter egg opens only after enough taps and long taps
        if ((AboutActivity.getEasterEggTappedCounter(activity) >= 3) && (AboutActivity.getEasterEggLongTappedCounter(activity) >= 2)) {
            activity.startActivity(new Intent(activity, EasterEggActivity.class));
            // True marks the long press as consumed; false, returned until both thresholds are
            // met, leaves it unhandled.
            return true;
        }
        return false;
    }

}
