/*
 * Opens the app's SQLite database at version 28 and builds or upgrades it by running MigrationTo
 * steps from one static array, in array order. A fresh database runs every step up to
 * DATABASE_VERSION through onCreate. An existing database runs only the steps between its stored
 * version and the new one through onUpgrade. Both paths hold the lock on the
 * DatabaseCommandExecutor class object while they run, so other code synchronized on that object
 * waits.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class ValvirexPlusDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "com.calnenia.postflopplus.db";
    /**
     * Must be raised with each new step: onCreate skips a step whose toVersion exceeds this, and
     * SQLiteOpenHelper only calls onUpgrade when this value grows.
     */
    private static final int DATABASE_VERSION = 28;

    private static final MigrationTo[] migrations = new MigrationTo[]{
            new Migration0001(),
            new Migration0002(),
            new Migration0003(),
            new Migration0004(),
            new Migration0005(),
            new Migration0006(),
            new Migration0007(),
            new Migration0008(),
            new Migration0009(),
            new Migration0010(),
            new Migration0011(),
            new Migration0012(),
            new Migration0013(),
            new Migration0014(),
            new Migration0015(),
            new Migration0018(),
            new Migration0019(),
            new Migration0020(),
            new Migration0021(),
            new Migration0022(),
            new Migration0023(),
            new Migration0024(),
            new Migration0025(),
            new Migration0026(),
            new Migration0027(),
            new Migration0028()
    };

    /**
     * Returns a new helper on every call; the static lock makes concurrent callers take turns.
     */
    public static synchronized ValvirexPlusDatabaseHelper getInstance(Context context) {
        return new ValvirexPlusDatabaseHelper(context, DATABASE_NAME);
    }

    private final Context context;

    private ValvirexPlusDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        synchronized (DatabaseCommandExecutor.class) {
            for (MigrationTo migration : migrations) {
                int version = migration.toVersion();
                if (DATABASE_VERSION >= version) {
                    ValvirexPlusLogger.i("Performing database #onCreate migration for version [" + version + "]");
                    migration.onUpgrade(db, context);
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        synchronized (DatabaseCommandExecutor.class) {
            for (MigrationTo migration : migrations) {
                int version = migration.toVersion();
                // A step runs when oldVersion < toVersion <= newVersion: going from 26 to 28 runs
                // only the steps whose toVersion is 27 or 28, such as Migration0027 and
                // Migration0028.
                if (version <= newVersion && version > oldVersion) {
                    ValvirexPlusLogger.i("Performing database #onUpgrade migration for version [" + version + "]");
                    migration.onUpgrade(db, context);
                }
            }
        }
    }
}
