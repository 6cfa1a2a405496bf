/*
 * Deletes every played_games row at version 10. The table itself lasts only until version 11 drops
 * and recreates it.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ClearPlayedGamesMigration implements Migration {

    @Override
    public final int getVersion() {
        return 10;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL(
                "DELETE FROM played_games"
        );
    }

}
