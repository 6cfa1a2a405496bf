/*
 * Step for version 2 that creates webservice_cache, where each row holds a path, a response body
 * text, a creation time and an auto-incremented id.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0002 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("CREATE TABLE webservice_cache (" +
						"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"created_on LONG NOT NULL, " +
						"path TEXT NOT NULL, " +
						"response_body TEXT NOT NULL " +
				");");
	}

	@Override
	public int toVersion() {
		return 2;
	}

}
