/*
 * Step for version 19 that rebuilds downloaded_spots with only id, creation time and guid, so the
 * json column and every stored row are lost.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0019 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		
		// Deliberately drop the table and create it again.
		
		db.execSQL("DROP TABLE downloaded_spots");
		
		db.execSQL("CREATE TABLE downloaded_spots (" + 
				"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"created_on LONG NOT NULL, " +
				"guid TEXT NOT NULL " +
		");");


	}

	@Override
	public int toVersion() {
		return 19;
	}

}
