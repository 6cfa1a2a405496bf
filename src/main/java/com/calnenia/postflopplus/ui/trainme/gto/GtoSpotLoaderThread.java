package com.calnenia.postflopplus.ui.trainme.gto;

import loader.GtoSpotLoader;

/**
 * Runs GtoSpotLoader.load() on a separate thread only when started, not when run() is called
 * directly.
 */
public class GtoSpotLoaderThread extends Thread {
    final GtoTrainingActivity activity;

    public GtoSpotLoaderThread(GtoTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new GtoSpotLoader(activity).load();
    }
}
