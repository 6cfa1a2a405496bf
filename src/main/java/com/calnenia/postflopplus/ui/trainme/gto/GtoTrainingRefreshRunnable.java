/*
 * Runnable that completes the current spot on the activity owned by the given
 * DecisionFeedbackThread.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

public class GtoTrainingRefreshRunnable implements Runnable {
    final DecisionFeedbackThread decisionThread;

    public GtoTrainingRefreshRunnable(DecisionFeedbackThread decisionFeedbackThread) {
        this.decisionThread = decisionFeedbackThread;
    }

    @Override
    public final void run() {
        GtoTrainingActivity.completeSpot(decisionThread.activity);
    }
}
