/*
 * Retry action for a failed all-time load. It calls setupPager with false, which restarts the
 * pager setup rather than only the all-time fetch.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import com.calnenia.postflopplus.util.Completion;

public class RetryLoadCallback implements Completion {

    final AllTimeLoadCallback allTimeLoadCallback;

    public RetryLoadCallback(AllTimeLoadCallback allTimeLoadCallback) {
        this.allTimeLoadCallback = allTimeLoadCallback;
    }

    @Override
    public void onDone() {
        allTimeLoadCallback.mainActivity.setupPager(false);
    }
}
