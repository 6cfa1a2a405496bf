/*
 * Click handler that opens the profile screen for the player in the given second-place standing.
 * It takes the user id from the standing's position when the click happens.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import app.leaderboard3.ChampionStanding;

public class SecondPlaceOpenProfileListener implements View.OnClickListener {

    final LeaderboardMainActivity mainActivity;
    final ChampionStanding second;

    public SecondPlaceOpenProfileListener(final LeaderboardMainActivity mainActivity, final ChampionStanding second) {
        this.mainActivity = mainActivity;
        this.second = second;
    }

    @Override
    public void onClick(final View v) {
        LeaderboardProfileActivity.start(mainActivity, second.getPosition().getUserId());
    }
}
