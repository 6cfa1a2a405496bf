/*
 * Creates webservice_cache at version 2, keyed by path and holding the response body with a
 * created_on stamp. Version 20 drops the table and recreates it without response_body.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CreateWebserviceCacheMigration implements Migration {

    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL(
                "CREATE TABLE webservice_cache (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "created_on LONG NOT NULL, " +
                        "path TEXT NOT NULL, " +
                        "response_body TEXT NOT NULL " +
                        ");"
        );
    }

}
