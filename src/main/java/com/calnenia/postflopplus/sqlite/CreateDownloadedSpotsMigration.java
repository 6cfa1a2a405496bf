/*
 * Creates downloaded_spots at version 8, storing each spot's guid, its JSON and a created_on
 * stamp. Version 19 drops the table and rebuilds it without the json column.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CreateDownloadedSpotsMigration implements Migration {

    @Override
    public final int getVersion() {
        return 8;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL(
                "CREATE TABLE downloaded_spots (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "created_on LONG NOT NULL, " +
                        "guid TEXT NOT NULL, " +
                        "json TEXT NOT NULL " +
                        ");"
        );
    }

}
