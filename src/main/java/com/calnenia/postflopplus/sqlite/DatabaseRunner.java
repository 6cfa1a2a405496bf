package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class DatabaseRunner {

    private final Context context;

    public DatabaseRunner(Context context) {
        this.context = context;
    }

    /**
     * Runs the operation inside a transaction on the helper's writable database. The cursors opened
     * by the operation and the database are closed afterwards, whether or not the operation succeeded.
     */
    public static Object runInTransaction(DatabaseOperation database, AppDatabaseHelper databaseHelper) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        database.setDatabase(db);
        db.beginTransaction();

        try {
            Object result = database.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            // Cursors close before the transaction ends. If execute() throws, success is never
            // marked, so endTransaction rolls back and the exception propagates.
            final List<Cursor> cursors = database.getCursors();
            ValvirexPlusLogger.debug("Cursor closing count: [" + cursors.size() + "]");
            for (Cursor cursor : cursors) {
                cursor.close();
            }
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Holds the class lock that onCreate and onUpgrade also take. Java locks are reentrant, so an
     * upgrade triggered by getWritableDatabase inside this block still proceeds.
     */
    public final Object run(DatabaseOperation database) {
        synchronized (DatabaseRunner.class) {
            AppDatabaseHelper databaseHelper = AppDatabaseHelper.getInstance(context);
            return DatabaseRunner.runInTransaction(database, databaseHelper);
        }
    }

}
