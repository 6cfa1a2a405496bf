/*
 * Entry point for the offline spot store, which keeps each spot as a downloaded_spots row (id,
 * guid, created_on) plus a gzip JSON file keyed by that row id. Each public method creates a fresh
 * DatabaseRunner, runs one DatabaseOperation and casts the Object it returns. The task classes
 * reach the JSON store through getDownloadedSpotJsonStore. Reading a spot by guid also removes it,
 * so each saved copy can be loaded only once.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.Context;
import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;
import com.calnenia.postflopplus.sqlite.DatabaseRunner;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadedSpotService {

    private final Context context;
    private final DownloadedSpotJsonStore downloadedSpotJsonStore;

    public DownloadedSpotJsonStore getDownloadedSpotJsonStore() {
        return downloadedSpotJsonStore;
    }

    public DownloadedSpotService(Context context) {
        this.context = context;
        this.downloadedSpotJsonStore = new DownloadedSpotJsonStore(context);
    }

    public final void clearAll() {
        ValvirexPlusLogger.info("Deleting all downloaded spots");
        DatabaseRunner databaseRunner = new DatabaseRunner(this.context);
        databaseRunner.run(new ClearDownloadedSpotsTask(this));
    }

    public final SpotSummary getSummaryByGuid(String guid) {
        final DatabaseRunner databaseRunner = new DatabaseRunner(context);
        // CountSpotByGuidTask yields a summary with count 0 for a guid that has no stored copies.
        return (SpotSummary) databaseRunner.run(new CountSpotByGuidTask(this, guid));
    }

    public final DownloadedSpot getSpotByGuid(String guid) {
        final DatabaseRunner databaseRunner = new DatabaseRunner(context);
        // Null when no copy of the guid is stored; otherwise one copy is returned and deleted from
        // both the table and the file store.
        return (DownloadedSpot) databaseRunner.run(new LoadDownloadedSpotTask(this, guid));
    }

    public final void saveSpot(String guid, String jsonSpot) {
        // Only the first 20 characters of the JSON are logged.
        ValvirexPlusLogger.info("Saving guid [" + guid + "] with json starting: " + StringUtils.truncate(jsonSpot, 20));
        DatabaseRunner databaseRunner = new DatabaseRunner(context);
        databaseRunner.run(new SaveDownloadedSpotTask(this, guid, jsonSpot));
    }

    public List<SpotSummary> getSummaryOfAllDownloadedSpots() {
        final DatabaseRunner databaseRunner = new DatabaseRunner(context);
        // Grouping by guid gives one SpotSummary for each guid with at least one stored copy.
        // Guids with no copies are absent from the list, not listed with 0.
        return (List<SpotSummary>) databaseRunner.run(new DatabaseOperation() {
            @Override
            public final Object execute() {

                List<SpotSummary> savedSpots = new ArrayList<SpotSummary>();
                String countByGuidQuery
                        = "SELECT count(1) as count_of_spots, guid FROM downloaded_spots GROUP BY guid";
                Cursor cursor = queryRawWithArgs(countByGuidQuery, new String[]{
                });
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int countOfSpots = cursor.getInt(cursor.getColumnIndex("count_of_spots"));
                    String guid = cursor.getString(cursor.getColumnIndex("guid"));
                    SpotSummary spotSummary = new SpotSummary(guid, countOfSpots);
                    savedSpots.add(spotSummary);
                    cursor.moveToNext();
                }

                return savedSpots;
            }
        });
    }
}
