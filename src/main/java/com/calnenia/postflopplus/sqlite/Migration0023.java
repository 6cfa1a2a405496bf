/*
 * Step for version 23 that adds played_games indexes on game format, on spot guid, and on game
 * format with preflop starting stack size; IF NOT EXISTS makes each a no-op when the name is
 * taken.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0023 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gf on played_games(game_format)");
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_sg on played_games(spot_guid)");
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gf_pss on played_games(game_format, preflop_starting_stacksize)");
	}

	@Override
	public int toVersion() {
		return 23;
	}

}
