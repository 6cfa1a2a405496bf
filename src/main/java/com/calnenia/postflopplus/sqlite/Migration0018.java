/*
 * Step for version 18 that adds indexes: one on played_games created_on alone, composite ones that
 * lead with game type, game format or both and end in created_on, and one on webservice_cache
 * path. IF NOT EXISTS skips any index whose name is already present instead of failing.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0018 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_created_on on played_games(created_on)");
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gt_co on played_games(game_type, created_on)");
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gf_co on played_games(game_format, created_on)");
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gt_gf_co on played_games(game_type, game_format, created_on)");
		db.execSQL("CREATE INDEX IF NOT EXISTS idx_webservice_cache_path on webservice_cache(path)");
	}

	@Override
	public int toVersion() {
		return 18;
	}

}
