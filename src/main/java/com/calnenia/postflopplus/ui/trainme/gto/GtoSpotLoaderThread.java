package com.calnenia.postflopplus.ui.trainme.gto;

/**
 * Pre-loads the next spot to train and stores it as the cached spot, on a separate thread only
 * when started, not when run() is called directly.
 */
public class GtoSpotLoaderThread extends Thread {
    final GtoTrainingActivity activity;

    public GtoSpotLoaderThread(GtoTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GtoTrainingActivity.setCachedSpot(activity, GtoTrainingActivity.loadSpotToTrain(activity));
    }
}
