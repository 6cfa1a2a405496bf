/*
 * Step for version 14 that deletes every row from webservice_cache and leaves the table in place.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0014 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("DELETE FROM webservice_cache ");
	}

	@Override
	public int toVersion() {
		return 14;
	}

}
