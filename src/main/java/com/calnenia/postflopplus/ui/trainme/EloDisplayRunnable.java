/*
 * Runs on the UI thread to write one intermediate rating value, produced by EloAnimator's loop,
 * into the animator's rating view.
 */
package com.calnenia.postflopplus.ui.trainme;

public class EloDisplayRunnable implements Runnable {
    final EloAnimator animator;
    final long eloToShow;

    public EloDisplayRunnable(EloAnimator animator, long eloToShow) {
        this.animator = animator;
        this.eloToShow = eloToShow;
    }

    @Override
    public final void run() {
        EloAnimator.getEloView(animator).setText(String.valueOf(eloToShow));
    }
}
