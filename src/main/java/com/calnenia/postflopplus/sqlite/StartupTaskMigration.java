/*
 * At version 28, the highest, starts a DeferredInitThread and returns at once without touching the
 * database.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class StartupTaskMigration implements Migration {

    @Override
    public final int getVersion() {
        return 28;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        new DeferredInitThread(this, context).start();
    }

}
