/*
 * Animates the rating shown after a training answer on a background thread, then removes the
 * result box. After a one-second pause it steps the text of eloView one point at a time from
 * eloBefore toward eloBefore plus eloChange, posting each step to the UI thread, then writes the
 * exact final value. Unless stopSafely was called, it waits 750 ms, starts the slide-out animation
 * on the result card and, from a second thread, hides the box 450 ms later. Once stopped, it hides
 * the box at once.
 */
package com.calnenia.postflopplus.ui.trainme;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.ThreadUtil;

public class ResultFeedbackThread extends Thread {

    private final long eloChange;
    private final int eloBefore;
    private final long newElo;
    /**
     * Volatile so that a stopSafely call from another thread, such as the UI thread, is seen by
     * the counting loop and by the hiding thread.
     */
    private volatile boolean running = true;
    private final Activity activity;
    private final TextView eloView;
    private final TextView eloChangeView;
    /**
     * Step per tick: -1 for a loss, otherwise +1. With a zero change the loop never runs, so the
     * sign does not matter then.
     */
    private int eloChangeFactor;

    public ResultFeedbackThread(Activity activity, int eloBefore, long eloChange, TextView eloChangeView, TextView eloView) {
        this.activity = activity;
        this.eloBefore = eloBefore;
        this.eloChange = eloChange;
        // int plus long widens to long, so the target is computed in long arithmetic.
        this.newElo = eloBefore + eloChange;
        this.eloView = eloView;
        this.eloChangeView = eloChangeView;

        if (eloChange < 0) {
            this.eloChangeFactor = -1;
        } else {
            this.eloChangeFactor = 1;
        }
    }

    /**
     * Only lowers a flag. run sees it at its next check, finishes the current tick, still writes
     * the final rating and then hides the box.
     */
    public void stopSafely() {
        running = false;
    }

    @Override
    public void run() {
        long eloChangeSoFar = 0L;

        ThreadUtil.sleepFor(1000L);

        // Count the shown elo up or down one point at a time
        while (
            running
            &&
            Math.abs(eloChangeSoFar) < Math.abs(eloChange)) {

            // Example: eloBefore 1500 and eloChange -3 show 1499, 1498, 1497, one about every 35
            // ms.
            eloChangeSoFar = eloChangeSoFar + eloChangeFactor;
            // A fresh final local per tick lets each posted Runnable show its own value rather
            // than whatever the counter holds when it runs on the UI thread.
            final long eloToShow = eloBefore + eloChangeSoFar;

            ThreadUtil.sleepFor(35);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    eloView.setText(String.valueOf(eloToShow));
                }
            });
        }

        // Written even after an early stop, so the view always ends on the exact new rating.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                eloView.setText(String.valueOf(newElo));
            }
        });

        // A stop during the count skips the delay and animation and hides the box straight away.
        if (!running) {

            hideResultBox(activity);

            return;
        } else {
            ThreadUtil.sleepFor(750);
        }

        // Checked again because stopSafely may arrive during the 750 ms wait.
        if (!running) {

            hideResultBox(activity);

            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                View card = activity.findViewById(R.id.trainMe_result_box_card);

                Animation slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.training_puzzle_feedback_slide_out);

                // clearAnimation cancels any animation still attached to the card before the
                // slide-out starts.
                card.clearAnimation();
                card.startAnimation(slideOutAnimation);

                // The hide is delayed on a separate thread so the UI thread is not blocked while
                // the slide-out plays. A stop that is seen here hides the box without the wait.
                Thread hidingThread = new Thread() {
                    public void run() {

                        if (!running) {

                            hideResultBox(activity);
                        } else {
                            ThreadUtil.sleepFor(450);
                            hideResultBox(activity);
                        }
                    }
                };

                hidingThread.start();
            }
        });
    }

    /**
     * Sets the whole result box, not only the card, to GONE, always through the UI thread so it
     * can be called from any thread.
     */
    private void hideResultBox(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.trainMe_result_box).setVisibility(View.GONE);
            }
        });
    }
}
