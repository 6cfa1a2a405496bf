/*
 * Carries freshly rendered table images from VillainActionThread to the UI thread, where run hands
 * them to the training activity for display. The thread posts it through runOnUiThread, because
 * views may only be changed there.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.tablerender.TableAssets;

public class BitmapUpdateRunnable implements Runnable {
    final VillainActionThread villainActionThread;
    final TableAssets bitmap;

    public BitmapUpdateRunnable(VillainActionThread villainActionThread, TableAssets bitmap) {
        this.villainActionThread = villainActionThread;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        GtoTrainingActivity.showGameTable(villainActionThread.trainingActivity, bitmap);
    }
}
