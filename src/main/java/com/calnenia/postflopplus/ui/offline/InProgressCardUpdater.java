/*
 * Shows or hides the offline in-progress card on the UI thread, using the queue count that
 * QueueCheckThread read off that thread. A positive count starts the reveal animation, passing on
 * the thread's delay flag. A count of zero or less hides the card straight away.
 */
package com.calnenia.postflopplus.ui.offline;

import android.view.View;

import com.calnenia.postflopplus.R;

public class InProgressCardUpdater implements Runnable {

    final QueueCheckThread queueCheckThread;
    final int countOfItemsInQueue;

    public InProgressCardUpdater(QueueCheckThread queueCheckThread, int countOfItemsInQueue) {
        this.queueCheckThread = queueCheckThread;
        this.countOfItemsInQueue = countOfItemsInQueue;
    }

    @Override
    public final void run() {
        OfflineManagementActivity offlineActivity = queueCheckThread.offlineActivity;
        boolean delay = queueCheckThread.delay;
        View inProgressCard = offlineActivity.findViewById(R.id.offline_management_in_progress_card);
        // Returns early in the positive branch, so the GONE below runs only when the count is zero
        // or negative.
        if (countOfItemsInQueue > 0) {
            // Only reveal the card when it is not already showing
            if (inProgressCard.getVisibility() != View.VISIBLE) {
                new ProgressCardAnimationThread(offlineActivity, delay, inProgressCard).start();
            }
            return;
        }
        inProgressCard.setVisibility(View.GONE);
    }
}
