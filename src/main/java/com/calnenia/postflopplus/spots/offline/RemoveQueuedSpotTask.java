/*
 * Database operation that deletes the single download_spots_queue row whose id matches the given
 * QueuedSpot. An id that is no longer present deletes nothing and raises no error, and the
 * operation returns null.
 */
package com.calnenia.postflopplus.spots.offline;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class RemoveQueuedSpotTask extends DatabaseOperation {
    final SpotDownloadQueue queue;
    final QueuedSpot queuedSpot;

    public RemoveQueuedSpotTask(SpotDownloadQueue queue, QueuedSpot queuedSpot) {
        this.queue = queue;
        this.queuedSpot = queuedSpot;
    }

    @Override
    public final Object execute() {

        getDatabase().execSQL("delete from download_spots_queue where id = ? ",
                new Object[]{
                        queuedSpot.getId()
                });


        return null;
    }
}
