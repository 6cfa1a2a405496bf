/*
 * Step for version 20 that empties, drops and recreates webservice_cache with only id, creation
 * time and path. This loses the response_body column and, through the drop, the version 18 path
 * index.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0020 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		
		// Deliberately drop the table and create it again.
		
		db.execSQL("DELETE FROM webservice_cache ", new Object[0]);
		
		db.execSQL("DROP TABLE webservice_cache");
		
		db.execSQL("CREATE TABLE webservice_cache (" + 
				"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"created_on LONG NOT NULL, " +
				"path TEXT NOT NULL " +
		");");


	}

	@Override
	public int toVersion() {
		return 20;
	}

}
