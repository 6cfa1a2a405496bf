/*
 * Creates download_spots_queue at version 7, one guid per row stamped with created_on.
 * AUTOINCREMENT means ids only grow and are never reused, even after deletes. Version 27 empties
 * this table.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CreateDownloadSpotsQueueMigration implements Migration {

    @Override
    public final int getVersion() {
        return 7;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL(
                "CREATE TABLE download_spots_queue (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "created_on LONG NOT NULL, " +
                        "guid TEXT NOT NULL " +
                        ");"
        );
    }

}
