/*
 * Step for version 12 that adds game_format to played_games; SQLite requires a default when an
 * added column is NOT NULL, so existing rows take the MTT enum name.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.postflopplus.spots.SpotFormat;

class Migration0012 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("ALTER TABLE played_games ADD COLUMN game_format TEXT NOT NULL DEFAULT '" + SpotFormat.MTT.name() + "';");
	}

	@Override
	public int toVersion() {
		return 12;
	}

}
