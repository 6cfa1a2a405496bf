/*
 * Adds lookup indexes at version 18: one on created_on alone, and others on created_on after
 * game_type, game_format or both. IF NOT EXISTS makes each statement do nothing when the index is
 * already there.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CreatePlayedGamesIndexesMigration implements Migration {

    @Override
    public final int getVersion() {
        return 18;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_created_on on played_games(created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gt_co on played_games(game_type, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gf_co on played_games(game_format, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gt_gf_co on played_games(game_type, game_format, created_on)");
        // This index is on webservice_cache, not played_games. It goes away when version 20 drops
        // that table.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_webservice_cache_path on webservice_cache(path)");
    }

}
