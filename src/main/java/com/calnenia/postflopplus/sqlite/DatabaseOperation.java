/*
 * Base for one unit of database work. DatabaseRunner.runInTransaction injects the database and
 * runs execute inside a transaction, then closes every cursor opened here.
 */
package com.calnenia.postflopplus.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseOperation {

    private SQLiteDatabase database;
    /**
     * Collects each cursor opened through queryRaw and queryRawWithArgs, so the runner can close
     * them after execute returns or throws.
     */
    private List<Cursor> cursors = new ArrayList<>();

    /**
     * The database is only set while runInTransaction runs, so both query helpers need setDatabase
     * to have been called first.
     */
    public abstract Object execute();

    public final Cursor queryRaw(String sql) {
        final Cursor cursor = getDatabase().rawQuery(sql, new String[]{});
        cursors.add(cursor);
        return cursor;
    }

    public final Cursor queryRawWithArgs(String sql, String[] args) {
        final Cursor cursor = getDatabase().rawQuery(sql, args);
        cursors.add(cursor);
        return cursor;
    }

    public List<Cursor> getCursors() {
        return cursors;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

}
