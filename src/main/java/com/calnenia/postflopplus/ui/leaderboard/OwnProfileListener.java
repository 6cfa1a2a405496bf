/*
 * Click handler that opens the profile screen for the current user. It reads the user id from the
 * activity's leaderboard registry when the click happens.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

public class OwnProfileListener implements View.OnClickListener {

    final LeaderboardMainActivity mainActivity;

    public OwnProfileListener(final LeaderboardMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(final View v) {
        LeaderboardProfileActivity.start(mainActivity, LeaderboardMainActivity.getLeaderboardRegistry(mainActivity).getUserId());
    }
}
