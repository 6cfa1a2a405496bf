/*
 * Keeps, in private SharedPreferences, the clock time at which the home banner was last acted on,
 * and reports whether at least six hours have passed since then. markHomeBannerActionTaken stores
 * the current time, and resetHomeBannerActionTaken stores 0. isTimeToShowHomeBanner compares the
 * stored value with the clock, so after a reset, or before any write, the banner is due at once.
 * Both writers use commit, which saves synchronously before returning.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LiveTvRegistry {

    private static final String PREFERENCE_FILE = "com.calnenia.preflopplus.preferences.LiveTvRegistry";

    private static final String TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION = "TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION";

    // every minimum 6 hours show the launch Valvirex TV banner
    private static final long DURATION_IN_MILLIS_BETWEEN_BANNER_ACTIONS = TimeUtil.ONE_HOUR * 6;

    private final Context context;

    public LiveTvRegistry(Context context) {
        this.context = context;
    }

    public boolean isTimeToShowHomeBanner() {
        // A missing key reads as 0, so before any mark the elapsed time is counted from the epoch,
        // which is far beyond the six-hour gap.
        long timeInMillisAsEpochOfLastActionTaken = getPreferences().getLong(TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION, 0);

        // is it time to show the banner - is the last action taken more than X hours old?
        long currentTimeInMillis = System.currentTimeMillis();
        long duration = currentTimeInMillis - timeInMillisAsEpochOfLastActionTaken;

        // The comparison is inclusive. With the last action at 10:00, a check at 15:59 gives false
        // and a check at 16:00 gives true.
        boolean result = (duration >= DURATION_IN_MILLIS_BETWEEN_BANNER_ACTIONS);
        return result;
    }

    public void resetHomeBannerActionTaken() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Writing 0 instead of removing the key behaves the same as never having acted, because of
        // the 0 default used when reading.
        editor.putLong(TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION, 0);
        editor.commit();
    }

    public void markHomeBannerActionTaken() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION, System.currentTimeMillis());
        editor.commit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }
}
