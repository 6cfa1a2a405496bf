/*
 * Step for version 4 that deletes every row from webservice_cache and keeps the table and its
 * columns.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0004 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("delete from webservice_cache ", new Object[0]);
	}

	@Override
	public int toVersion() {
		return 4;
	}

}
