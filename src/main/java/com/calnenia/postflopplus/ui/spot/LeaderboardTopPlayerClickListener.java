/*
 * Click handler for the pinned own-player card: it opens the profile screen for the leaderboard's
 * own player, reading the id from the leaderboard when clicked rather than when constructed.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.ui.leaderboard.LeaderboardProfileActivity;

import leaderboard2.Leaderboard;

public class LeaderboardTopPlayerClickListener implements View.OnClickListener {
    final SpotDetailActivity activity;
    final Leaderboard leaderboard;


    public LeaderboardTopPlayerClickListener(SpotDetailActivity activity, Leaderboard leaderboard) {
        this.activity = activity;
        this.leaderboard = leaderboard;
    }

    @Override
    public void onClick(View view) {
        LeaderboardProfileActivity.start(activity, leaderboard.getPlayer().getUserId());
    }
}
