/*
 * Removes every webservice_cache row at version 4, using the bind-argument form of execSQL with an
 * empty argument array.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ClearWebserviceCacheMigration implements Migration {

    @Override
    public final int getVersion() {
        return 4;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL("delete from webservice_cache ", new Object[0]);
    }

}
