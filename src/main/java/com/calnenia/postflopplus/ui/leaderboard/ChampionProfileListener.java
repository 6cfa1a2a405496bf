/*
 * Click handler that opens the profile screen for the player in a champion standing. It reads the
 * user id from the standing's position when the click happens, not when the listener is built.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import app.leaderboard3.ChampionStanding;

public class ChampionProfileListener implements View.OnClickListener {

    final LeaderboardMainActivity mainActivity;
    final ChampionStanding champion;

    public ChampionProfileListener(final LeaderboardMainActivity mainActivity, final ChampionStanding champion) {
        this.mainActivity = mainActivity;
        this.champion = champion;
    }

    @Override
    public void onClick(final View v) {
        LeaderboardProfileActivity.start(mainActivity, champion.getPosition().getUserId());
    }
}
