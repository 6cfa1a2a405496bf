/*
 * Runs on the UI thread to set the rating view to the animator's final rating, the old value plus
 * the change.
 */
package com.calnenia.postflopplus.ui.trainme;

public class EloFinalUpdater implements Runnable {

    final EloAnimator animator;

    public EloFinalUpdater(EloAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        EloAnimator.getEloView(animator).setText(String.valueOf(EloAnimator.getNewElo(animator)));
    }
}
