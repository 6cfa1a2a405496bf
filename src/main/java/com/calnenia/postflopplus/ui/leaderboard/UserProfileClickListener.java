/*
 * Click handler bound to one user id at construction that opens that user's profile screen. Unlike
 * the standing-based listeners, it does not read the id at click time.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

public class UserProfileClickListener implements View.OnClickListener {

    final LeaderboardMainActivity mainActivity;
    final String userId;

    public UserProfileClickListener(final LeaderboardMainActivity mainActivity, final String userId) {
        this.mainActivity = mainActivity;
        this.userId = userId;
    }

    @Override
    public void onClick(final View v) {
        LeaderboardProfileActivity.start(mainActivity, userId);
    }
}
