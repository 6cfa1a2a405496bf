/*
 * Runnable for the UI thread that shows freshly rendered table assets from the decision feedback
 * thread, then rebuilds the action history.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.tablerender.TableAssets;

public class RefreshBitmapRunnable implements Runnable {
    final DecisionFeedbackThread decisionThread;
    final TableAssets bitmap;

    public RefreshBitmapRunnable(DecisionFeedbackThread decisionFeedbackThread, TableAssets bitmap) {
        this.decisionThread = decisionFeedbackThread;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The table is drawn before the history is repopulated.
        GtoTrainingActivity.showGameTable(decisionThread.activity, this.bitmap);
        decisionThread.activity.populateActionHistory();
    }
}
