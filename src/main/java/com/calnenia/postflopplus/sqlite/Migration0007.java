/*
 * Step for version 7 that creates download_spots_queue, whose rows hold a spot guid and a creation
 * time; no constraint stops the same guid from being queued twice.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0007 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("CREATE TABLE download_spots_queue (" + 
						"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"created_on LONG NOT NULL, " +
						"guid TEXT NOT NULL " +
				");");
		
	}

	@Override
	public int toVersion() {
		return 7;
	}

}
