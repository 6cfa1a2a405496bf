/*
 * Database operation that counts the downloaded_spots rows stored for one guid and returns the
 * guid and count as a SpotSummary.
 */
package com.calnenia.postflopplus.spots.offline;

import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.List;

public class CountSpotByGuidTask extends DatabaseOperation {
    final DownloadedSpotService service;
    final String spotGuid;

    public CountSpotByGuidTask(DownloadedSpotService service, String spotGuid) {
        this.service = service;
        this.spotGuid = spotGuid;
    }

    @Override
    public final Object execute() {
        SpotSummary spotSummary = null;
        List<DownloadedSpot> savedSpots = new ArrayList<DownloadedSpot>();
        String selectSpotByHandNuts
                = "SELECT count(1) as count_of_spots FROM downloaded_spots where guid = ?";
        // The guid is bound as a query argument instead of being concatenated into the SQL.
        Cursor cursor = queryRawWithArgs(selectSpotByHandNuts, new String[]{
                this.spotGuid
        });
        // An aggregate count without GROUP BY always yields exactly one row, so the loop runs
        // once. A guid with no rows gives a summary with count 0, not null.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int countOfSpots = cursor.getInt(cursor.getColumnIndex("count_of_spots"));

            spotSummary = new SpotSummary(spotGuid, countOfSpots);
            cursor.moveToNext();
        }

        return spotSummary;
    }
}
