/*
 * Background thread that counts a displayed rating from its old value to its new one, one point
 * per step, then dismisses the result box. Each display change is posted to the UI thread as a
 * small runnable. stopAnimation clears the volatile running flag, so the loop ends early and the
 * box is hidden without the slide-out.
 */
package com.calnenia.postflopplus.ui.trainme;

import android.app.Activity;
import android.widget.TextView;

import com.calnenia.postflopplus.util.ThreadSleeper;

public class EloAnimator extends Thread {

    private final int eloBefore;
    private final long eloChange;
    /**
     * Step direction: -1 for a loss and 1 otherwise, so a zero change takes no steps.
     */
    private int eloChangeFactor;
    private final long newElo;
    private final Activity activity;
    private final TextView eloView;
    private final TextView eloChangeView;
    private volatile boolean running = true;

    public EloAnimator(Activity activity, int playerEloBefore, long eloChange, TextView eloChangeTextView, TextView eloTextView) {
        super();
        this.activity = activity;
        this.eloBefore = playerEloBefore;
        this.eloChange = eloChange;
        this.newElo = playerEloBefore + eloChange;
        this.eloView = eloTextView;
        this.eloChangeView = eloChangeTextView;

        if (this.eloChange < 0) {
            this.eloChangeFactor = -1;
        } else {
            this.eloChangeFactor = 1;
        }
    }

    public static Activity getActivity(EloAnimator eloAnimator) {
        return eloAnimator.activity;
    }

    public static TextView getEloView(EloAnimator eloAnimator) {
        return eloAnimator.eloView;
    }

    public static long getNewElo(EloAnimator eloAnimator) {
        return eloAnimator.newElo;
    }

    public static boolean isRunning(EloAnimator eloAnimator) {
        return eloAnimator.running;
    }

    public final void stopAnimation() {
        this.running = false;
    }

    @Override
    public final void run() {
        ThreadSleeper.sleep(1000L);
        long eloChangeSoFar = 0;
        // Compares absolute values so that losses also stop. For example, 1500 with a change of -3
        // shows 1499, 1498 and 1497, each after a 35 ms pause that follows the initial one-second
        // wait.
        while (this.running && Math.abs(eloChangeSoFar) < Math.abs(eloChange)) {
            eloChangeSoFar += eloChangeFactor;
            long eloToShow = this.eloBefore + eloChangeSoFar;
            ThreadSleeper.sleep(35L);
            this.activity.runOnUiThread(new EloDisplayRunnable(this, eloToShow));
        }

        // Posted even after an early stop, so the view always ends on the exact new rating.
        this.activity.runOnUiThread(new EloFinalUpdater(this));
        if (!this.running) {
            this.activity.runOnUiThread(new HideResultBoxRunnable(this, activity));
            return;
        }

        // Leaves the final number on screen, then checks the flag again, since stopAnimation may
        // have been called during the pause.
        ThreadSleeper.sleep(750L);
        if (!running) {
            activity.runOnUiThread(new HideResultBoxRunnable(this, activity));
        } else {
            activity.runOnUiThread(new ResultBoxSlideOut(this));
        }
    }
}
