/*
 * Background supplier for the weekly rotating leaderboard. Besides fetching the board, it stores
 * the player's completed training-hand count on the activity and then applies the minimum-hands
 * prize filter.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import app.leaderboard3.Leaderboard;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class FetchWeeklyLeaderboardTask implements ValueSupplier {

    final LeaderboardMainActivity mainActivity;

    public FetchWeeklyLeaderboardTask(LeaderboardMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public Object get() {
        final Leaderboard rotatingLeaderboard = LeaderboardMainActivity.getRotatingLeaderboardService(mainActivity).fetchLeaderboard("leaderboards/rotating/fetchWeekly");
        // The count is stored before the filter call. Because this task starts the chain, the
        // monthly task runs after it.
        LeaderboardMainActivity.setCountOfHandsCompleted(mainActivity, LeaderboardMainActivity.getGtoTrainingHistoryService(mainActivity).getCount());
        LeaderboardMainActivity.hidePrizesBelowMinimumHands(mainActivity, rotatingLeaderboard);
        return rotatingLeaderboard;
    }
}
