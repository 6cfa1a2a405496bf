/*
 * Schema step for version 22 adds the nullable text columns tag_type and tag_color to
 * played_games, then builds indexes that pair result_type and the new tag columns with created_on.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MigrationV22AddTagColumns implements Migration {
    @Override
    public final int getVersion() {
        return 22;
    }

    @Override
    public final void migrate(final SQLiteDatabase db, final Context context) {
        db.execSQL("ALTER TABLE played_games ADD COLUMN tag_type TEXT;");
        db.execSQL("ALTER TABLE played_games ADD COLUMN tag_color TEXT;");

        // IF NOT EXISTS lets each index statement run again without error, but the two ALTER TABLE
        // statements above have no such guard and fail if the columns already exist.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_rt_co on played_games(result_type, created_on)");
        // The tag indexes must come after the ALTER TABLE statements because they reference the
        // columns those statements add.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_tt_co on played_games(tag_type, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_tc_co on played_games(tag_color, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_tt_tc_co on played_games(tag_type, tag_color, created_on)");
    }
}
