/*
 * Database operation that empties the download queue by deleting every row of download_spots_queue
 * in one statement; it returns null because callers expect no result.
 */
package com.calnenia.postflopplus.spots.offline;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class ClearSpotDownloadQueueTask extends DatabaseOperation {
    final SpotDownloadQueue queue;

    public ClearSpotDownloadQueueTask(SpotDownloadQueue queue) {
        this.queue = queue;
    }

    @Override
    public final Object execute() {

        getDatabase().execSQL("delete from download_spots_queue", new Object[0]);

        return null;
    }
}
