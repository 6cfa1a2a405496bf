/*
 * Completion that covers the activity with its full-screen loading view when called; it does not
 * itself start any reload.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class RefreshCallback implements Completion {
    final ChallengeMainActivity activity;

    public RefreshCallback(ChallengeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.showFullScreenLoading();
    }
}
