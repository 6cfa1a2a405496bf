/*
 * Click handler that opens the profile screen for the player in the given third-place standing. It
 * takes the user id from the standing's position when the click happens.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import app.leaderboard3.ChampionStanding;

public class ThirdPlaceOpenProfileListener implements View.OnClickListener {

    final LeaderboardMainActivity mainActivity;
    final ChampionStanding third;

    public ThirdPlaceOpenProfileListener(final LeaderboardMainActivity mainActivity, final ChampionStanding third) {
        this.mainActivity = mainActivity;
        this.third = third;
    }

    @Override
    public void onClick(final View v) {
        LeaderboardProfileActivity.start(mainActivity, third.getPosition().getUserId());
    }
}
