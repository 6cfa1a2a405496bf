/*
 * Click handler bound to a single leaderboard row: it opens the leaderboard profile screen for the
 * captured player's user id, started from the spot detail activity.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.ui.leaderboard.LeaderboardProfileActivity;

import leaderboard2.LeaderboardPlayer;

public class LeaderboardEntryClickListener implements View.OnClickListener {
    final SpotDetailActivity activity;
    final LeaderboardPlayer leaderboardEntry;


    public LeaderboardEntryClickListener(SpotDetailActivity activity, LeaderboardPlayer leaderboardEntry) {
        this.activity = activity;
        this.leaderboardEntry = leaderboardEntry;
    }

    @Override
    public void onClick(View view) {
        LeaderboardProfileActivity.start(activity, leaderboardEntry.getUserId());
    }
}
