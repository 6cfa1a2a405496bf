/*
 * Database operation that removes every stored offline spot. It deletes all rows of
 * downloaded_spots, then calls deleteAll on the service's JSON file store, and returns null.
 */
package com.calnenia.postflopplus.spots.offline;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class ClearDownloadedSpotsTask extends DatabaseOperation {
    final DownloadedSpotService service;
    public ClearDownloadedSpotsTask(DownloadedSpotService service) {
        this.service = service;
    }

    @Override
    public final Object execute() {
        final String deleteDownloadedSpotsQueueQuery
                = "delete from downloaded_spots";
        getDatabase().execSQL(deleteDownloadedSpotsQueueQuery, new Object[0]);
        service.getDownloadedSpotJsonStore().deleteAll();
        return null;
    }
}
