/*
 * Completion that removes the activity's full-screen loading view once the awaited work finishes.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class CloseCallback implements Completion {
    final ChallengeMainActivity activity;

    public CloseCallback(ChallengeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.hideFullScreenLoading();
    }
}
