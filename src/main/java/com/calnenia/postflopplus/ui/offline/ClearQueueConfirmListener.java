/*
 * Runs when the clear-queue dialog is confirmed. It empties the download queue, reloads the spot
 * list, and then starts a queue check that re-reads the count and updates the in-progress card.
 */
package com.calnenia.postflopplus.ui.offline;

import android.content.DialogInterface;

import com.calnenia.postflopplus.spots.offline.SpotDownloadQueue;

public class ClearQueueConfirmListener implements DialogInterface.OnClickListener {

    final CancelDownloadClickListener cancelListener;

    public ClearQueueConfirmListener(CancelDownloadClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        new SpotDownloadQueue(cancelListener.offlineActivity).clearQueue();
        cancelListener.offlineActivity.reloadSpots();
        // Passing false means no delay is handed on to the reveal animation; with the queue just
        // emptied, the count is normally zero and the card is hidden at once.
        new QueueCheckThread(cancelListener.offlineActivity, false).start();
    }
}
