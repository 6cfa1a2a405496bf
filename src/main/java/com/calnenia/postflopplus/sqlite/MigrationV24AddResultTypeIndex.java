/*
 * Schema step for version 24 adds a single-column index on played_games.result_type; IF NOT EXISTS
 * keeps a rerun harmless.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MigrationV24AddResultTypeIndex implements Migration {

    @Override
    public final int getVersion() {
        return 24;
    }

    @Override
    public final void migrate(final SQLiteDatabase db, final Context context) {
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_rt on played_games(result_type)");
    }
}
