/*
 * Step for version 24 that adds an index on played_games result_type alone; IF NOT EXISTS skips it
 * when the name exists.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0024 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_rt on played_games(result_type)");
	}

	@Override
	public int toVersion() {
		return 24;
	}

}
