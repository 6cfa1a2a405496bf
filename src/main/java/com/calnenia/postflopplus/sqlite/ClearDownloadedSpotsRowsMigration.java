/*
 * Deletes every row from downloaded_spots at version 21, after version 19 rebuilt that table, and
 * leaves its guid-only schema in place.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ClearDownloadedSpotsRowsMigration implements Migration {

    @Override
    public final int getVersion() {
        return 21;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL("DELETE FROM downloaded_spots");
    }

}
