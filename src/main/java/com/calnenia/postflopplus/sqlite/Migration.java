package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * One versioned step applied to the database or the app's stored state.
 */
public interface Migration {
    int getVersion();
    void migrate(SQLiteDatabase db, Context context);
}
