/*
 * Creates training_gto_history at version 3. Each row records a spot guid, a result, four decision
 * counters, the rating change and a created_on stamp.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CreateTrainingGtoHistoryMigration implements Migration {

    @Override
    public final int getVersion() {
        return 3;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        // SQLite does not enforce the VARCHAR lengths. Those columns simply get TEXT affinity, so
        // longer values are stored whole.
        db.execSQL(
                "CREATE TABLE training_gto_history (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "created_on LONG NOT NULL, " +
                        "gto_spot_guid VARCHAR(100) NOT NULL, " +
                        "result VARCHAR(50) NOT NULL, " +
                        "decision_blunders LONG NOT NULL, " +
                        "decision_mistakes LONG NOT NULL, " +
                        "decision_oks LONG NOT NULL, " +
                        "decision_perfects LONG NOT NULL, " +
                        "elo_change LONG NOT NULL" +
                        ");"
        );
    }

}
