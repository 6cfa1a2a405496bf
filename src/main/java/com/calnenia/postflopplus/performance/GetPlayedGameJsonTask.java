/*
 * Looks up one played_games row by id and returns its json column as a String, or null when no row
 * has that id.
 */
package com.calnenia.postflopplus.performance;

import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class GetPlayedGameJsonTask extends DatabaseOperation {
    final PerformanceRepository repository;
    final long playedGameId;

    public GetPlayedGameJsonTask(PerformanceRepository repository, long playedGameId) {
        this.repository = repository;
        this.playedGameId = playedGameId;
    }

    @Override
    public final Object execute() {
            Cursor c = queryRawWithArgs("SELECT json " +
                    "FROM played_games " +
                    "WHERE id = ? ", new String[]{String.valueOf(playedGameId)});

            // On an empty result isAfterLast is true, which is how an unknown id reaches the null
            // branch; InsertPlayedGameTask puts an empty string into json at insert.
            c.moveToFirst();
            if (!c.isAfterLast()) {
                return c.getString(c.getColumnIndex("json"));
            } else {
                return null;
            }
        }
}
