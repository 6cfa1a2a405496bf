/*
 * Background thread, started by ResultBoxSlideOut, that hides the result box through the UI
 * thread. If the animator was stopped, it hides the box at once. Otherwise it first sleeps 450 ms,
 * giving the slide-out animation time on screen before the box is removed.
 */
package com.calnenia.postflopplus.ui.trainme;

import android.app.Activity;

import com.calnenia.postflopplus.util.ThreadSleeper;

public class ResultBoxHideThread extends Thread {

    final ResultBoxSlideOut slideOut;

    public ResultBoxHideThread(ResultBoxSlideOut parentRunnable) {
        this.slideOut = parentRunnable;
    }

    @Override
    public final void run() {
        if (!EloAnimator.isRunning(slideOut.animator)) {
            EloAnimator animator = slideOut.animator;
            Activity activity = EloAnimator.getActivity(animator);
            activity.runOnUiThread(new HideResultBoxRunnable(animator, activity));
        } else {
            ThreadSleeper.sleep(450L);

            EloAnimator animator = slideOut.animator;
            Activity activity = EloAnimator.getActivity(animator);
            activity.runOnUiThread(new HideResultBoxRunnable(animator, activity));
        }
    }
}
