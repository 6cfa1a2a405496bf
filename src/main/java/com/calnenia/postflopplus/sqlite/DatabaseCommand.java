/*
 * Base for one unit of database work: a subclass implements execute and runs its queries through
 * rawQuery on the database set beforehand. Every cursor opened that way is kept in a list so the
 * caller can close them afterwards.
 */
package com.calnenia.postflopplus.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseCommand<T> {
	
	private SQLiteDatabase database;
	/**
	 * Never cleared, so it holds every cursor this instance has opened through rawQuery.
	 */
	private List<Cursor> cursors = new ArrayList<Cursor>();
	
	public List<Cursor> getCursors() {
		return cursors;
	}
	
	public Cursor rawQuery(String query) {
		Cursor cursor = getDatabase().rawQuery(query, new String[] {});
		cursors.add(cursor);
		return cursor;
	} 

	public Cursor rawQuery(String query, String[] selectionArgs) {
		Cursor cursor = getDatabase().rawQuery(query, selectionArgs);
		cursors.add(cursor);
		return cursor;
	} 
	
	public abstract T execute();

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void setDatabase(SQLiteDatabase database) {
		this.database = database;
	}

}
