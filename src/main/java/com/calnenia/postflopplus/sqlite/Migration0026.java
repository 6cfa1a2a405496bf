/*
 * Step for version 26 that adds a composite played_games index on game format then game type,
 * created only if that name is absent.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0026 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gf_gt on played_games(game_format, game_type)");
	}

	@Override
	public int toVersion() {
		return 26;
	}

}
