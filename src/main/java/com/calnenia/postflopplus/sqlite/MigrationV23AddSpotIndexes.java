/*
 * Schema step for version 23 adds indexes on played_games for lookups by game format, by spot
 * guid, and by game format with starting stack size.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MigrationV23AddSpotIndexes implements Migration {

    @Override
    public final int getVersion() {
        return 23;
    }

    @Override
    public final void migrate(final SQLiteDatabase db, final Context context) {
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gf on played_games(game_format)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_sg on played_games(spot_guid)");
        // This composite index serves queries that filter on game_format and
        // preflop_starting_stacksize together.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gf_pss on played_games(game_format, preflop_starting_stacksize)");

    }
}
