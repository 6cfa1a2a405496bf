/*
 * Step for version 10 that deletes every row from played_games and keeps the table.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0010 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("DELETE FROM played_games");
	}

	@Override
	public int toVersion() {
		return 10;
	}

}
