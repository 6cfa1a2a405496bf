/*
 * Receives the loaded challenge lists and fills the open, completed and submitted pages of the
 * challenge screen. When nothing arrived, it shows a no-connection view with a retry instead. The
 * tab container becomes visible only after all three pages are filled.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import com.calnenia.postflopplus.ui.util.ResultCallback;

import challenge.ChallengeListResponse;

public class ChallengeDataCallback implements ResultCallback {
    final ChallengeMainActivity activity;

    public ChallengeDataCallback(ChallengeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        ChallengeListResponse allChallenges = (ChallengeListResponse) data;
        if (null == allChallenges) {
            // A null result is treated as a failed fetch, and the retry callback reloads through
            // this callback's activity.
            activity.showNoConnection(new RetryLoadCallback(this));
            return;
        }

        ChallengeMainActivity.showOpenChallenges(activity, ChallengeMainActivity.getOpenChallengesPage(activity), allChallenges.getName(), allChallenges.getOpenChallengeResponses());
        ChallengeMainActivity.showCompletedChallenges(activity, ChallengeMainActivity.getCompletedChallengesPage(activity), allChallenges.getCompletedChallengeResponses());
        ChallengeMainActivity.showSubmittedChallenges(activity, ChallengeMainActivity.getSubmittedPage(activity), allChallenges.getSubmittedChallengeResponses());
        ChallengeMainActivity.getAllTabsContainer(activity).setVisibility(View.VISIBLE);
    }
}
