/*
 * Step for version 5 that stores the wall-clock time at which the device booted. It subtracts the
 * time since boot from the current time; for example, 10,000,000 minus 4,000,000 ms gives
 * 6,000,000.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.calnenia.postflopplus.util.SystemIndependentTimeRegistry;

class Migration0005 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		long currentTimeInMillis = SystemClock.elapsedRealtime();
		long currentServerTime = System.currentTimeMillis();
		long timeOfBoot = currentServerTime - currentTimeInMillis;
		new SystemIndependentTimeRegistry(context).setTimeOfBoot(timeOfBoot);
	}

	@Override
	public int toVersion() {
		return 5;
	}

}
