/*
 * Sends the user's results for one spot to the leaderboard server and reads back that spot's
 * leaderboard. Reporting pulls a summary of the play recorded for the spot from PerformanceService
 * and posts its hand counts and Elo change as query parameters. Fetching sends the user id and
 * spot and decodes the JSON reply into a SpotLeaderboard. Both identify the user through
 * LeaderboardRegistry.
 */
package com.calnenia.postflopplus.leaderboard.spot;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.performance.PerformanceService;
import com.calnenia.postflopplus.performance.PlayedSpotPerformanceStats;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class SpotLeaderboardService {


    private static final String UPDATE_PATH = "leaderboards/spots/updateScore";
    private static final String FETCH_PATH = "leaderboards/spots/getLeaderboard";

    private final Context context;
    private final PerformanceService performanceService;
    private LeaderboardRegistry leaderboardRegistry;
    private ValvirexPlusServerBroker broker;

    public SpotLeaderboardService(Context context) {
        this.context = context;
        this.performanceService = new PerformanceService(context);
        this.leaderboardRegistry = new LeaderboardRegistry(context);
        broker = new ValvirexPlusServerBroker(context);

    }

    /**
     * Unlike getLeaderboard, nothing is caught here, so anything thrown by the stats lookup or the
     * post reaches the caller and the success log is skipped.
     */
    public void reportScoreToServer(String spot) {
        String userId = leaderboardRegistry.getUserId();
        PlayedSpotPerformanceStats statsSummaryForSpot = performanceService.getStatsSummaryForSpot(spot);
        long totalEloChange = statsSummaryForSpot.getTotalEloChange();
        ValvirexPlusLogger.i("Sending eloChange [" + totalEloChange + "] with user id [" + userId + "] and spot [" + spot + "] to leaderboard server");
        // Every value travels in the query string; t holds the current time, so no two reports
        // share a URL.
        broker.postContent(UPDATE_PATH + "?t=" + System.currentTimeMillis() + "&userId=" + userId + "&spotGuid=" + spot
                + "&totalHands=" + statsSummaryForSpot.getTotalCount()
                + "&eloChange=" + totalEloChange
                + "&countOfPerfect=" + statsSummaryForSpot.getPerfectCount()
                + "&countOfOk=" + statsSummaryForSpot.getOkCount()
                + "&countOfMistake=" + statsSummaryForSpot.getMistakeCount()
                + "&countOfBlunder=" + statsSummaryForSpot.getBlunderCount());
        ValvirexPlusLogger.d("Successfully submitted new spot score to leaderboard server");
    }

    public SpotLeaderboard getLeaderboard(String spot) {
        try {
            String userId = leaderboardRegistry.getUserId();
            // This request has no t timestamp, unlike score reports and the rotating leaderboard
            // fetches.
            String responseBody = broker.fetchContent(FETCH_PATH + "?userId=" + userId + "&spotGuid=" + spot);
            return JsonHandler.fromJson(responseBody, SpotLeaderboard.class);
        } catch (NoPokerDbContentException e) {
            e.printStackTrace();
            return null;
        }
    }

}
