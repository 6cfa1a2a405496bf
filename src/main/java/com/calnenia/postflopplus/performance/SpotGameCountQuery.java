/*
 * Counts the played games recorded for one spot guid; PerformanceRepository.getSpotSummary runs it
 * and pairs the count with the catalog spot.
 */
package com.calnenia.postflopplus.performance;

import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class SpotGameCountQuery extends DatabaseOperation {

    final String spotGuid;
    final PerformanceRepository repository;

    public SpotGameCountQuery(PerformanceRepository repository, String spotGuid) {
        this.repository = repository;
        this.spotGuid = spotGuid;
    }

    @Override
    public final Object execute() {
        int matchCount = 0;
        // With GROUP BY spot_guid, a guid that has no games returns no row at all rather than a
        // row holding 0.
        String sql = "SELECT count(1) as games_played FROM played_games WHERE spot_guid = ? GROUP BY spot_guid";
        Cursor cursor = queryRawWithArgs(sql, new String[]{
                this.spotGuid
        });
        cursor.moveToFirst();
        // Only the first row is read; no row means no games played
        while (!cursor.isAfterLast()) {
            matchCount = cursor.getInt(cursor.getColumnIndex("games_played"));
            break;
        }
        return matchCount;
    }
}
