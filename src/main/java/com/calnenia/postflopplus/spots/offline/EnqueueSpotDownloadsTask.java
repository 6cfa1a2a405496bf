/*
 * Database operation that adds 50 rows for one guid to download_spots_queue, each stamped with the
 * current time in milliseconds, so each row stands for one spot copy to fetch.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.ContentValues;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class EnqueueSpotDownloadsTask extends DatabaseOperation {
    final SpotDownloadQueue queue;
    final String guid;

    public EnqueueSpotDownloadsTask(SpotDownloadQueue queue, String guid) {
        this.queue = queue;
        this.guid = guid;
    }

    @Override
    public final Object execute() {

        for (int i = 0; i < 50; ++i) {
            ContentValues values = new ContentValues();
            values.put("created_on", System.currentTimeMillis());
            values.put("guid", guid);
            // insert returns the new row id, or -1 when the insert fails; the loop logs the value
            // either way and moves on to the next row.
            long rowToTest = getDatabase().insert("download_spots_queue", null, values);
            ValvirexPlusLogger.info("queued [" + i + "] item with id [" + rowToTest + "]");
        }

        return null;
    }
}
