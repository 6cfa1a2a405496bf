/*
 * Completion that only hides the activity's full-screen loading view when done, leaving the
 * activity open, unlike the finishing variant.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class RefreshChallengesListener implements Completion {

    final SubmitChallengeActivity activity;

    public RefreshChallengesListener(SubmitChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.hideFullScreenLoading();
    }
}
