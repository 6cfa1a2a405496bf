/*
 * Completion wired to the no-connection view; when retry is triggered, it asks the data callback's
 * activity to reload the challenge lists.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class RetryLoadCallback implements Completion {
    final ChallengeDataCallback callback;

    public RetryLoadCallback(ChallengeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDone() {
        callback.activity.reloadChallenges();
    }
}
