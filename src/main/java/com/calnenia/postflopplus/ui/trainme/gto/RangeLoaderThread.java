/*
 * Runs the activity's combinatorics refresh on its own thread, so the refresh runs off the thread
 * that starts it. It reaches the activity through the range chart updater it holds.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

public class RangeLoaderThread extends Thread {

    final RangeChartUpdater rangeChartUpdater;

    public RangeLoaderThread(RangeChartUpdater rangeChartUpdater) {
        this.rangeChartUpdater = rangeChartUpdater;
    }

    @Override
    public final void run() {
        ActionHandRangeDisplayActivity.refreshCombinatorics(rangeChartUpdater.activity);
    }
}
