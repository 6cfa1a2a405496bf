/*
 * Worker thread that blocks for 500 milliseconds through ThreadSleeper, then posts
 * ActionScrollerRunnable to the given activity's UI thread.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.util.ThreadSleeper;

public class SleepThenPostThread extends Thread {
    final ActionHandRangeDisplayActivity activity;

    public SleepThenPostThread(ActionHandRangeDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ThreadSleeper.sleep(500L);
        activity.runOnUiThread(new ActionScrollerRunnable(this));
    }
}
