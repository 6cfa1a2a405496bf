/*
 * Schema step to version 28 that changes no tables: it starts a background thread that reports an
 * install through the analytics reporter, so onUpgrade returns at once and the report runs
 * afterwards.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.postflopplus.util.analytics.ValvirexPlusFirebaseAnalyticsReporter;

class Migration0028 implements MigrationTo {


    @Override
    public int toVersion() {
        return 28;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, final Context context) {

        new Thread() {
            public void run() {
                new ValvirexPlusFirebaseAnalyticsReporter(context).reportAnyInstall();
            }
        }.start();
    }
}
