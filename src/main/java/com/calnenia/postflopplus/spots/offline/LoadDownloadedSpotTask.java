/*
 * Database operation that takes one stored copy of a spot for a guid. It picks a single
 * downloaded_spots row, reads that row's JSON from the file store, and deletes the file and then
 * the row. It returns the assembled DownloadedSpot, or null when the guid has no rows.
 */
package com.calnenia.postflopplus.spots.offline;

import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import java.io.File;
import java.util.Date;

public class LoadDownloadedSpotTask extends DatabaseOperation {
    final DownloadedSpotService service;
    final String spotGuid;

    public LoadDownloadedSpotTask(DownloadedSpotService service, String spotGuid) {
        this.service = service;
        this.spotGuid = spotGuid;
    }

    @Override
    public final Object execute() {
        DownloadedSpot downloadedSpot = null;
        String selectQuery
                = "SELECT " +
                "id, " +
                " created_on, " +
                "guid " +
                "FROM downloaded_spots " +
                "WHERE guid = ? " +
                "LIMIT 1";

        // LIMIT 1 with no ORDER BY leaves the choice of copy to SQLite, so copies of the same guid
        // must be interchangeable.
        Cursor cursor = queryRawWithArgs(selectQuery, new String[]{
                spotGuid
        });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            long id = cursor.getLong(cursor.getColumnIndex("id"));
            long createdOn = cursor.getLong(cursor.getColumnIndex("created_on"));
            String guid = cursor.getString(cursor.getColumnIndex("guid"));
            DownloadedSpotJsonStore spotJsonStore = service.getDownloadedSpotJsonStore();
            // The JSON must be read before the file is deleted; reversing these two steps would
            // lose the content.
            String json = spotJsonStore.read(id);

            // Loading a spot consumes it: its json file and its row are removed.
            File file = spotJsonStore.getCacheFile(id);
            file.delete();

            downloadedSpot = new DownloadedSpot(id, guid, new Date(createdOn), json);
            break;
        }

        // The row is deleted after the loop, only when one was found, using the id read from it.
        if (downloadedSpot != null) {
            getDatabase().execSQL("delete from downloaded_spots where id = ?",
                    new Object[]{
                            downloadedSpot.getId()
                    });
        }

        return downloadedSpot;
    }
}
