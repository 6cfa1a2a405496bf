/*
 * Click handler that opens the profile screen for the third-place standing it holds. The user id
 * is read from that standing's position on each click.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import app.leaderboard3.ChampionStanding;

public class ThirdPlaceProfileListener implements View.OnClickListener {

    final LeaderboardMainActivity mainActivity;
    final ChampionStanding third;

    public ThirdPlaceProfileListener(final LeaderboardMainActivity mainActivity, final ChampionStanding third) {
        this.mainActivity = mainActivity;
        this.third = third;
    }

    @Override
    public void onClick(final View v) {
        LeaderboardProfileActivity.start(mainActivity, third.getPosition().getUserId());
    }
}
