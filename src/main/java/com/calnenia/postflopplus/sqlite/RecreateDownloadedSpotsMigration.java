/*
 * At version 19, drops downloaded_spots, losing all its rows, and recreates it with only id,
 * created_on and guid. DROP TABLE has no IF EXISTS, so it needs the table from version 8.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class RecreateDownloadedSpotsMigration implements Migration {

    @Override
    public final int getVersion() {
        return 19;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL("DROP TABLE downloaded_spots");
        db.execSQL(
                "CREATE TABLE downloaded_spots (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "created_on LONG NOT NULL, " +
                        "guid TEXT NOT NULL " +
                        ");"
        );
    }

}
