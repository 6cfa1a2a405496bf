/*
 * Step for version 3 that creates training_gto_history, where each row holds a spot guid, a
 * result, four decision counts and an elo change. Under SQLite's type rules VARCHAR(100) gets text
 * affinity with no length limit, and LONG gets numeric affinity.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0003 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		db.execSQL("CREATE TABLE training_gto_history (" + 
						"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"created_on LONG NOT NULL, " +
						"gto_spot_guid VARCHAR(100) NOT NULL, " +
						"result VARCHAR(50) NOT NULL, " +
						"decision_blunders LONG NOT NULL, " +
						"decision_mistakes LONG NOT NULL, " +
						"decision_oks LONG NOT NULL, " +
						"decision_perfects LONG NOT NULL, " +
						"elo_change LONG NOT NULL" +
				");");
	}

	@Override
	public int toVersion() {
		return 3;
	}

}
