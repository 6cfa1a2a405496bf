/*
 * Step for version 21 that deletes every row from downloaded_spots and leaves the table in place.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0021 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		
		db.execSQL("DELETE FROM downloaded_spots");


	}

	@Override
	public int toVersion() {
		return 21;
	}

}
