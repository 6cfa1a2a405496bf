/*
 * Produces a millisecond timestamp that moves with SystemClock.elapsedRealtime() instead of the
 * wall clock, by adding the time since boot to a boot instant kept in private SharedPreferences.
 * setTimeOfBoot stores that instant, and getSystemIndependentTime adds it to the current uptime,
 * so changing the device clock afterwards does not shift the result.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class SystemIndependentTimeRegistry {
    private final Context context;

    private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.SystemIndependentTimeRegistry";

    private static final String TIME_OF_BOOT = "TIME_OF_BOOT";

    public SystemIndependentTimeRegistry(Context context) {
        this.context = context;
    }

    /**
     * commit() writes synchronously, so a getSystemIndependentTime call made after this returns
     * already uses the new boot instant.
     */
    public void setTimeOfBoot(long millis) {
        SharedPreferences preferences = getPreferences();
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(TIME_OF_BOOT, millis);
        edit.commit();
    }

    public long getSystemIndependentTime() {
        SharedPreferences preferences = getPreferences();
        long timeSinceBoot = SystemClock.elapsedRealtime();
        long defaultBootTimeInMillisecondsSinceEpoch = System.currentTimeMillis() - timeSinceBoot;
        // Until a boot instant is stored, the fallback makes the sum equal the wall clock: with
        // 5,000 ms since boot and a wall clock of 1,000,000, the fallback is 995,000 and 1,000,000
        // is returned.
        long bootTimeInMillisecondsSinceEpoch = preferences.getLong(TIME_OF_BOOT, defaultBootTimeInMillisecondsSinceEpoch);
        ValvirexPlusLogger.i("#getSystemIndependentTime : timeSinceBoot [" + timeSinceBoot + "]ms, defaultBootTimeInMillisecondsSinceEpoch [" + defaultBootTimeInMillisecondsSinceEpoch + "], bootTimeInMillisecondsSinceEpoch [" + bootTimeInMillisecondsSinceEpoch + "]ms");
        ValvirexPlusLogger.i("#getSystemIndependentTime : systemIndependentTime since epoch [" + bootTimeInMillisecondsSinceEpoch + "]ms");
        return timeSinceBoot + bootTimeInMillisecondsSinceEpoch;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }
}
