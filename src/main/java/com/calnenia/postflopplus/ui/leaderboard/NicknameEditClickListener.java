/*
 * Click handler that opens the nickname dialog prefilled with the profile's current name. When the
 * dialog finishes, SpotsRetryCallback reloads the profile and its spots.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import app.leaderboard2.PlayerProfile;

public class NicknameEditClickListener implements View.OnClickListener {

    final LeaderboardProfileAdapter adapter;

    public NicknameEditClickListener(final LeaderboardProfileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final PlayerProfile profile = LeaderboardProfileAdapter.getLeaderboardProfile(this.adapter);
        new UpdateNicknameDialog(LeaderboardProfileAdapter.getActivity(this.adapter), profile.getName(), new SpotsRetryCallback(this)).show();
    }
}
