/*
 * Scrolls the training screen's horizontal action scroller to its right edge, finding the view
 * through the activity held by the SleepThenPostThread it was built with.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.calnenia.postflopplus.R;

public class ActionScrollerRunnable implements Runnable {
    final SleepThenPostThread sleepThenPostThread;

    public ActionScrollerRunnable(SleepThenPostThread sleepThenPostThread) {
        this.sleepThenPostThread = sleepThenPostThread;
    }

    @Override
    public void run() {
        // Android views may only be touched on the UI thread, so this runnable must be run there
        // and not on a worker thread.
        final HorizontalScrollView horizontalScrollView = sleepThenPostThread.activity.findViewById(R.id.training_gto_action_scroller);
        horizontalScrollView.setSmoothScrollingEnabled(true);
        // fullScroll jumps to the far right edge rather than moving one page.
        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
