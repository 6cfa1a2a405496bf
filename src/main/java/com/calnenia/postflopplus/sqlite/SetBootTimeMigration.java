/*
 * At version 5, computes the wall-clock time of the last boot and stores it through
 * SystemIndependentClock.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.calnenia.postflopplus.util.SystemIndependentClock;

public class SetBootTimeMigration implements Migration {

    @Override
    public final int getVersion() {
        return 5;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        long millisSinceBoot = SystemClock.elapsedRealtime();
        long currentDeviceTime = System.currentTimeMillis();
        // Wall time minus time since boot. For example, 1,000,000 ms now and 400,000 ms since boot
        // give a boot time of 600,000 ms.
        long timeOfBoot = currentDeviceTime - millisSinceBoot;
        SystemIndependentClock systemIndependentClock = new SystemIndependentClock(context);
        systemIndependentClock.setTimeOfBoot(timeOfBoot);
    }

}
