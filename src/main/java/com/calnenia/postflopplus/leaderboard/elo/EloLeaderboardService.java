/*
 * Posts the player's current Elo and all-time training totals to the leaderboard server, and
 * fetches the leaderboard around the stored user. Both methods read the user id from
 * LeaderboardRegistry, so setUserId must have run for the server to see a real id; otherwise an
 * empty id is sent. Reporting takes Elo from TrainMeTrackingRegistry and totals from
 * GtoTrainingHistoryService. Fetching parses the returned JSON into an EloLeaderboard.
 */
package com.calnenia.postflopplus.leaderboard.elo;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.training.TrainMeTrackingRegistry;
import com.calnenia.postflopplus.training.history.GtoTrainingHistoryService;
import com.calnenia.postflopplus.training.history.TrainingHistorySummary;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

/**
 * Used for lead board
 */
public class EloLeaderboardService {

    private static final String UPDATE_ELO_PATH       = "leaderboards/updateEloLeaderboard";
    private static final String FETCH_LEADERBOARD_PATH = "leaderboards/getEloLeaderboard";

    private final Context context;

    private ValvirexPlusServerBroker broker;
    private TrainMeTrackingRegistry trainMeTrackingRegistry;
    private GtoTrainingHistoryService trainingHistoryService;
    private LeaderboardRegistry leaderboardRegistry;

    public EloLeaderboardService(Context context) {
        this.context = context;
        broker = new ValvirexPlusServerBroker(context);
        trainMeTrackingRegistry = new TrainMeTrackingRegistry(context);
        trainingHistoryService = new GtoTrainingHistoryService(context);
        leaderboardRegistry = new LeaderboardRegistry(context);
    }

    /**
     * Sends the same account-level fields as HandCompletedReportingService, but without any spot
     * or per-hand values.
     */
    public void reportEloToServer() {
        TrainingHistorySummary summary = trainingHistoryService.fetchSummary();
        String userId = leaderboardRegistry.getUserId();
        int elo = trainMeTrackingRegistry.getElo();
        ValvirexPlusLogger.i("Sending elo [" + elo + "] with user id [" + userId + "] to leaderboard server");
        broker.postContent(UPDATE_ELO_PATH +
                "?t=" + System.currentTimeMillis() +
                "&userId=" + userId +
                "&totalHands=" + summary.getTotal() +
                "&elo=" + elo +
                "&countOfPerfect=" + summary.getPerfect() +
                "&countOfOk=" + summary.getOk() +
                "&countOfMistakeOrBlunder=" + summary.getMistakeOrBlunder());
        // Reached only when postContent returns without throwing.
        ValvirexPlusLogger.d("Successfully submitted new ELO to leaderboard server");
    }

    /**
     * Returns null when the broker throws NoPokerDbContentException, so callers must check for
     * null. Other unchecked exceptions propagate to the caller.
     */
    public EloLeaderboard getLeaderboard() {
        try {
            String userId = leaderboardRegistry.getUserId();
            // With no stored id, the request becomes getEloLeaderboard?userId= with an empty
            // value.
            String contentJson = broker.fetchContent(FETCH_LEADERBOARD_PATH + "?userId=" + userId);
            EloLeaderboard leaderboard = JsonHandler.fromJson(contentJson, EloLeaderboard.class);
            return leaderboard;
        } catch (NoPokerDbContentException e) {
            e.printStackTrace();
            return null;
        }
    }

}
