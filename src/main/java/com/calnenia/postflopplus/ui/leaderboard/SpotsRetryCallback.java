/*
 * Completion run after a nickname update. It reloads the profile and spots on the adapter's
 * activity with a new task and callback, the same pair that onCreate uses.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import com.calnenia.postflopplus.util.Completion;

public class SpotsRetryCallback implements Completion {

    final NicknameEditClickListener nicknameEditClickListener;

    public SpotsRetryCallback(NicknameEditClickListener nicknameEditClickListener) {
        this.nicknameEditClickListener = nicknameEditClickListener;
    }

    @Override
    public void onDone() {
        final LeaderboardProfileActivity activity = LeaderboardProfileAdapter.getActivity(nicknameEditClickListener.adapter);
        activity.runInBackground(new ProfileSpotsLoadTask(activity), new ProfileLoadCallback(activity), true);
    }
}
