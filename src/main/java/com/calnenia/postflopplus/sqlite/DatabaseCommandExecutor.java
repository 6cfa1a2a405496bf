/*
 * Runs a DatabaseCommand inside one transaction on a writable database from the shared helper.
 * Afterwards it closes the command's cursors, ends the transaction and closes the database. A lock
 * on the class object lets only one command run at a time, across all executor instances.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.List;

public class DatabaseCommandExecutor {
	
	private final Context context;
	
	public DatabaseCommandExecutor(Context context) {
		this.context = context;
	}
	
	public <T> T execute(DatabaseCommand<T> databaseCommand) {
		
		synchronized (DatabaseCommandExecutor.class) {
			ValvirexPlusDatabaseHelper databaseHelper = ValvirexPlusDatabaseHelper.getInstance(context);
			T result = executeWithHelperProvided(databaseCommand, databaseHelper);
			return result;
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private <T> T executeWithHelperProvided(DatabaseCommand<T> databaseCommand, ValvirexPlusDatabaseHelper databaseHelper) {
		SQLiteDatabase database = getDatabase(databaseHelper);
		databaseCommand.setDatabase(database);
		// If execute throws, setTransactionSuccessful is skipped, so endTransaction in the finally
		// block rolls the transaction back and the exception still reaches the caller.
		database.beginTransaction();
		try {
			Object result = databaseCommand.execute();
			database.setTransactionSuccessful();
			return (T) result;
		} finally {
			List<Cursor> cursors = databaseCommand.getCursors();
			ValvirexPlusLogger.d("Cursor closing count: [" + cursors.size() + "]");
			for(Cursor cursor : cursors) {
				cursor.close();
			}
			database.endTransaction();
			database.close();
		}
	}
	
	private SQLiteDatabase getDatabase(ValvirexPlusDatabaseHelper databaseHelper) {
		return databaseHelper.getWritableDatabase();
	}
	
}
