/*
 * Passed to showNoConnection as the retry action. Its onDone calls reloadSpots again, and if that
 * load is empty too, the callback shows the no-connection view again with a new retry.
 */
package com.calnenia.postflopplus.ui.offline;

import com.calnenia.postflopplus.util.Completion;

public class SpotRefreshCallback implements Completion {
    final SpotSummariesCallback summariesCallback;

    public SpotRefreshCallback(SpotSummariesCallback summariesCallback) {
        this.summariesCallback = summariesCallback;
    }

    @Override
    public final void onDone() {
        summariesCallback.offlineActivity.reloadSpots();
    }
}
