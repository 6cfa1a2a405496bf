/*
 * Click handler that opens the profile screen for the second-place standing it holds. The user id
 * is read from that standing's position on each click.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import app.leaderboard3.ChampionStanding;

public class SecondPlaceProfileListener implements View.OnClickListener {

    final LeaderboardMainActivity mainActivity;
    final ChampionStanding second;

    public SecondPlaceProfileListener(final LeaderboardMainActivity mainActivity, final ChampionStanding second) {
        this.mainActivity = mainActivity;
        this.second = second;
    }

    @Override
    public void onClick(final View v) {
        LeaderboardProfileActivity.start(mainActivity, second.getPosition().getUserId());
    }
}
