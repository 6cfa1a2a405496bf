/*
 * One schema step: the version it reaches, and the work that reaches it.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface MigrationTo {

    int toVersion();

    void onUpgrade(SQLiteDatabase db, Context context);

}
