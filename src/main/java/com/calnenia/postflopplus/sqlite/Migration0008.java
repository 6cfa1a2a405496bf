/*
 * Step for version 8 that creates downloaded_spots, where each row holds a guid, its JSON text and
 * a creation time; the version 19 step later rebuilds this table without json.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0008 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("CREATE TABLE downloaded_spots (" + 
						"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"created_on LONG NOT NULL, " +
						"guid TEXT NOT NULL, " +
						"json TEXT NOT NULL " +
				");");
	}

	@Override
	public int toVersion() {
		return 8;
	}

}
