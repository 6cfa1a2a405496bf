/*
 * Deletes all webservice_cache rows at version 14, so no entry stored before this upgrade is read
 * back. The table stays.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ClearWebserviceCacheEntriesMigration implements Migration {

    @Override
    public final int getVersion() {
        return 14;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL("DELETE FROM webservice_cache ");
    }
}
