/*
 * At version 20, empties webservice_cache and then drops it. It recreates the table with only id,
 * created_on and path, so response bodies are no longer kept.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class RecreateWebserviceCacheMigration implements Migration {

    @Override
    public final int getVersion() {
        return 20;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        // The drop below removes the rows as well, so this delete leaves nothing the drop would
        // not.
        db.execSQL("DELETE FROM webservice_cache ", new Object[0]);
        db.execSQL("DROP TABLE webservice_cache");
        db.execSQL(
                "CREATE TABLE webservice_cache (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "created_on LONG NOT NULL, " +
                        "path TEXT NOT NULL " +
                        ");"
        );
    }
}
