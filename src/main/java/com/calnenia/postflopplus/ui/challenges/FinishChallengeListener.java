/*
 * Completion that, once the work is done, hides the activity's full-screen loading view and then
 * closes the activity.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class FinishChallengeListener implements Completion {

    private final SubmitChallengeActivity activity;

    public FinishChallengeListener(SubmitChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.hideFullScreenLoading();
        activity.finish();
    }
}
