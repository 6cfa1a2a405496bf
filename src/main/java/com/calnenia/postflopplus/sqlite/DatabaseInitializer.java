/*
 * Times how long it takes to open the helper's writable database, which is closed at once; for
 * example, a start of 1000 and an end of 1250 log and return 250 ms.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class DatabaseInitializer {
	
	public static long initialize(Context context) {
		long start = System.currentTimeMillis();
		ValvirexPlusDatabaseHelper.getInstance(context).getWritableDatabase().close();
		long end = System.currentTimeMillis();
		long elapsedTime = end - start;
		ValvirexPlusLogger.i("Finished initializing database in " + elapsedTime + "ms");
		return elapsedTime;
	}
	
}
