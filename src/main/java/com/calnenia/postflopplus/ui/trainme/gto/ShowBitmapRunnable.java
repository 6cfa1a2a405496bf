/*
 * Runnable for the UI thread that shows the table assets rendered by the spot loader thread, then
 * rebuilds the action history.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.tablerender.TableAssets;

public class ShowBitmapRunnable implements Runnable {
    final SpotLoaderThread loaderThread;
    final TableAssets bitmap;

    public ShowBitmapRunnable(SpotLoaderThread spotLoaderThread, TableAssets bitmap) {
        this.loaderThread = spotLoaderThread;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        GtoTrainingActivity.showGameTable(loaderThread.activity, this.bitmap);
        loaderThread.activity.populateActionHistory();
    }
}
