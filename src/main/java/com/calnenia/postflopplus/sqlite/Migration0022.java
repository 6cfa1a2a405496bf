/*
 * Step for version 22 that adds nullable tag_type and tag_color columns to played_games, so
 * existing rows read NULL for both. It then indexes result type, tag type, tag color and the tag
 * pair, each with created_on last.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0022 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("ALTER TABLE played_games ADD COLUMN tag_type TEXT;");
		db.execSQL("ALTER TABLE played_games ADD COLUMN tag_color TEXT;");
		
		// The columns must already exist before these indexes can reference them.
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_rt_co on played_games(result_type, created_on)");
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_tt_co on played_games(tag_type, created_on)");
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_tc_co on played_games(tag_color, created_on)");
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_tt_tc_co on played_games(tag_type, tag_color, created_on)");
	}

	@Override
	public int toVersion() {
		return 22;
	}

}
