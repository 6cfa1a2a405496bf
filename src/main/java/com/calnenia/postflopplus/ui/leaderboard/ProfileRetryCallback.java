/*
 * Retry action for a failed profile load. It starts a new ProfileSpotsLoadTask and
 * ProfileLoadCallback on the same activity, so a second failure offers another retry.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import com.calnenia.postflopplus.util.Completion;

public class ProfileRetryCallback implements Completion {

    final ProfileLoadCallback profileLoadCallback;

    public ProfileRetryCallback(ProfileLoadCallback profileLoadCallback) {
        this.profileLoadCallback = profileLoadCallback;
    }

    @Override
    public void onDone() {
        profileLoadCallback.profileActivity.runInBackground(new ProfileSpotsLoadTask(profileLoadCallback.profileActivity), new ProfileLoadCallback(profileLoadCallback.profileActivity), true);
    }
}
