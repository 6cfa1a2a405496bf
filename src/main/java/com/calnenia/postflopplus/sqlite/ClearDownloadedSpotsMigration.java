/*
 * Empties downloaded_spots at version 13 but keeps the table, so later writes need no schema
 * change.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ClearDownloadedSpotsMigration implements Migration {

    @Override
    public final int getVersion() {
        return 13;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL("DELETE FROM downloaded_spots");
    }

}
