/*
 * Loads a spot to train and stores it as the activity's cached spot; the load runs off the calling
 * thread only when started with start().
 */
package com.calnenia.postflopplus.ui.trainme.gto;

public class GtoRefreshThread extends Thread {
    final GtoTrainingActivity activity;

    public GtoRefreshThread(GtoTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GtoTrainingActivity.setCachedSpot(activity, GtoTrainingActivity.loadSpotToTrain(activity));
    }
}
