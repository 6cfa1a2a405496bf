/*
 * Background supplier for the all-time leaderboard. It reads the standing from the activity's
 * service and, when needed, submits the player's rating and reads again through a new client.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import leaderboard.LeaderboardClient;
import leaderboard.LeaderboardStanding;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class FetchAllTimeLeaderboardTask implements ValueSupplier {

    final LeaderboardMainActivity mainActivity;
    final boolean forceSubmission;

    public FetchAllTimeLeaderboardTask(final LeaderboardMainActivity mainActivity, final boolean forceSubmission) {
        this.mainActivity = mainActivity;
        this.forceSubmission = forceSubmission;
    }

    @Override
    public Object get() {
        LeaderboardStanding eloLeaderboard = LeaderboardMainActivity.getEloLeaderboardService(mainActivity).getLeaderboard();
        // Resubmits when forced, when no standing came back, or when the standing has no player
        // entry. A null from that second read is returned as is, and AllTimeLoadCallback handles
        // it.
        if (forceSubmission || eloLeaderboard == null || eloLeaderboard.getPlayer() == null) {
            final LeaderboardClient eloLeaderboardService = new LeaderboardClient(mainActivity);
            eloLeaderboardService.submitElo();
            eloLeaderboard = eloLeaderboardService.getLeaderboard();
        }
        return eloLeaderboard;
    }
}
