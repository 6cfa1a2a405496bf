/*
 * Sends one leaderboard update to the server after a hand is finished. reportToServer gathers
 * three sets of data: the all-time training summary, the stored leaderboard user id with the
 * current Elo, and the per-spot stats for the given spot. It combines them with the just-finished
 * hand's numbers into a single query string posted through the broker. The collaborators are
 * created once per service instance from the same Context and are read on each call; nothing is
 * cached between calls.
 */
package com.calnenia.postflopplus.leaderboard;

import android.content.Context;

import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.performance.PerformanceService;
import com.calnenia.postflopplus.performance.PlayedSpotPerformanceStats;
import com.calnenia.postflopplus.training.GtoAssessmentResultType;
import com.calnenia.postflopplus.training.TrainMeTrackingRegistry;
import com.calnenia.postflopplus.training.history.GtoTrainingHistoryService;
import com.calnenia.postflopplus.training.history.TrainingHistorySummary;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import org.apache.commons.lang3.StringUtils;

/**
 * Allows for reporting the results of a hand completed to the server for leaderboard.
 */
public class HandCompletedReportingService {

    /**
     * Relative endpoint path; the query string is appended directly after it, starting with '?'.
     */
    private static final String UPDATE_PATH = "leaderboards/handCompleted";

    private final Context context;

    private ValvirexPlusServerBroker         broker;
    private TrainMeTrackingRegistry          trainMeTrackingRegistry;
    private GtoTrainingHistoryService        trainingHistoryService;
    private LeaderboardRegistry              leaderboardRegistry;
    private PerformanceService               performanceService;

    public HandCompletedReportingService(Context context) {
        this.context = context;
        broker = new ValvirexPlusServerBroker(context);
        trainMeTrackingRegistry = new TrainMeTrackingRegistry(context);
        trainingHistoryService = new GtoTrainingHistoryService(context);
        leaderboardRegistry = new LeaderboardRegistry(context);
        performanceService = new PerformanceService(context);
    }

    /**
     * Each call issues one post. handCompleteResultType must be non-null, since name() is called
     * on it. trainingChallengeId may be null or blank, in which case no challengeId parameter is
     * sent.
     */
    public void reportToServer(GtoAssessmentResultType handCompleteResultType,
                               String spotGuid,
                               int handCompleteEloChange,
                               long handCompleteCountOfBlunder,
                               long handCompleteCountOfMistake,
                               long handCompleteCountOfOk,
                               long handCompleteCountOfPerfect,
                               String trainingChallengeId) {
        TrainingHistorySummary summary = trainingHistoryService.fetchSummary();
        // Returns an empty string when no id was stored, so the request then carries userId= with
        // no value.
        String userId = leaderboardRegistry.getUserId();
        int totalElo = trainMeTrackingRegistry.getElo();
        ValvirexPlusLogger.i("Sending totalElo [" + totalElo + "] with user id [" + userId + "] to leaderboard server");
        // These per-spot totals feed the spotTotal* parameters, while the handComplete* parameters
        // come straight from the method arguments.
        PlayedSpotPerformanceStats spotStats = performanceService.getStatsSummaryForSpot(spotGuid);
        long spotTotalEloChange = spotStats.getTotalEloChange();
        // For example, "abc" yields "&challengeId=abc", while null, "" or "  " yield an empty
        // suffix because isNotBlank is false for all three.
        String trainingChallengeIdQueryString = StringUtils.isNotBlank(trainingChallengeId) ? "&challengeId=" + trainingChallengeId : "";
        ValvirexPlusLogger.i("Sending spotEloChange [" + spotTotalEloChange + "] with user id [" + userId + "] and spot [" + spotGuid + "] to leaderboard server");
        // t carries the current epoch milliseconds, so two otherwise identical reports still
        // produce different URLs. Parameters are joined by plain string concatenation in the order
        // written.
        broker.postContent(UPDATE_PATH +
                "?t=" + System.currentTimeMillis() +
                "&userId=" + userId +
                "&totalHands=" + summary.getTotal() +
                "&elo=" + totalElo +
                "&countOfPerfect=" + summary.getPerfect() +
                "&countOfOk=" + summary.getOk() +
                "&countOfMistakeOrBlunder=" + summary.getMistakeOrBlunder() +
                "&spotGuid=" + spotGuid +
                "&spotTotalHands=" + spotStats.getTotalCount() +
                "&spotTotalEloChange=" + spotTotalEloChange +
                "&spotTotalCountOfPerfect=" + spotStats.getPerfectCount() +
                "&spotTotalCountOfOk=" + spotStats.getOkCount() +
                "&spotTotalCountOfMistake=" + spotStats.getMistakeCount() +
                "&spotTotalCountOfBlunder=" + spotStats.getBlunderCount() +
                "&handCompleteEloChange=" + handCompleteEloChange +
                "&handCompleteResultType=" + handCompleteResultType.name() +
                "&handCompleteCountOfPerfect=" + handCompleteCountOfPerfect +
                "&handCompleteCountOfOk=" + handCompleteCountOfOk +
                "&handCompleteCountOfMistake=" + handCompleteCountOfMistake +
                "&handCompleteCountOfBlunder=" + handCompleteCountOfBlunder +
                trainingChallengeIdQueryString);
    }

}
