/*
 * Schema step for version 25 adds a composite index on played_games for queries filtering by
 * game_format together with result_type.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MigrationV25AddGameFormatResultTypeIndex implements Migration {

    @Override
    public final int getVersion() {
        return 25;
    }

    @Override
    public final void migrate(final SQLiteDatabase db, final Context context) {
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gf_rt on played_games(game_format, result_type)");
    }
}
