/*
 * Counts queued downloads off the UI thread, then posts an InProgressCardUpdater with that count
 * to the UI thread, where views may be changed. The delay flag is only carried through to the
 * updater: onResume sets it to true, and a confirmed queue clear sets it to false.
 */
package com.calnenia.postflopplus.ui.offline;

import com.calnenia.postflopplus.spots.offline.SpotDownloadQueue;

public class QueueCheckThread extends Thread {

    final OfflineManagementActivity offlineActivity;
    final boolean delay;

    public QueueCheckThread(OfflineManagementActivity offlineActivity, boolean delay) {
        this.offlineActivity = offlineActivity;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // A fresh SpotDownloadQueue per check, so the count reflects the queue at the moment this
        // thread runs.
        int countOfItemsInQueue = new SpotDownloadQueue(offlineActivity).getCountOfItemsInQueue();
        offlineActivity.runOnUiThread(new InProgressCardUpdater(this, countOfItemsInQueue));
    }
}
