/*
 * At version 26, adds a played_games index ordered by game_format and then game_type, for filters
 * on both that do not involve created_on.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class PlayedGamesFormatTypeIndexMigration implements Migration {

    @Override
    public final int getVersion() {
        return 26;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_gf_gt on played_games(game_format, game_type)");
    }
}
