/*
 * Reports one completed hand to the leaderboard server as a single POST query. The constructor
 * builds, from one Context, the stores this class reads: training history, the stored leaderboard
 * user id, the player's Elo and per-spot statistics. reportHandCompleted reads each of them, logs
 * the Elo and spot values, and joins them with the hand's own figures into one query path.
 */
package app.leaderboard;

import android.content.Context;

import app.game.DecisionQuality;
import app.game.SpotStore;
import app.webservice.WebService;

import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.SideCounts;
import com.calnenia.postflopplus.training.history.ResultSummary;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import org.apache.commons.lang3.StringUtils;

public class HandCompletedReporter {

	private final Context context;

	public HandCompletedReporter(Context context) {
		this.context = context;
		this.broker = new WebService(context);
		this.trainMeTrackingRegistry = new SpotStore(context);
		this.trainingHistoryService = new TrainingHistoryRepository(context);
		this.leaderboardRegistry = new LeaderboardRegistry(context);
		this.performanceService = new PerformanceRepository(context);
	}

	private WebService broker;
	private SpotStore trainMeTrackingRegistry;
	private LeaderboardRegistry leaderboardRegistry;
	private TrainingHistoryRepository trainingHistoryService;
	private PerformanceRepository performanceService;

	private static final String UPDATE_PATH = "leaderboards/handCompleted";

	/**
	 * The eloChange and four count arguments describe only this hand and are sent unchanged as the
	 * handComplete fields, while the totals and spot fields come from the stores; quality must be
	 * non-null because its name() is read.
	 */
	public final void reportHandCompleted(final DecisionQuality quality, final String spotGuid,
			final int eloChange, long countOfBlunder,
			long countOfMistake, long countOfOk, long countOfPerfect, String challengeId) {
		// Total hands
		ResultSummary resultSummary = trainingHistoryService.getResultSummary();
		// Id
		String userId = this.leaderboardRegistry.getUserId();
		// Player Total Elo
		final int elo = trainMeTrackingRegistry.getElo();
		ValvirexPlusLogger.log("Sending totalElo ["+ elo +"] with user id ["+userId+"] to leaderboard server");
		// Scenario Statistics
		SideCounts spotCounts = performanceService.getSpotStat(spotGuid);
		long spotEloChange = spotCounts.getTotalEloChange();

		// For example, a challengeId of abc appends &challengeId=abc, while a null, empty or
		// whitespace-only id appends nothing.
		String challengeInclude = StringUtils.isNotBlank(challengeId) ? "&challengeId="+challengeId : "";
		ValvirexPlusLogger.log("Sending spotEloChange ["+ spotEloChange +"] with user id ["+userId+"] and spot ["+spotGuid+"] to leaderboard server");

		// The current time in milliseconds leads the query, so calls made in different
		// milliseconds never produce the same path; the user id is empty if none was ever stored.
		String fullPath = UPDATE_PATH + "?t="+System.currentTimeMillis() + "&userId=" + userId +
				// Total hands
				"&totalHands=" + resultSummary.getTotal() +
				// Player Total Elo
				"&elo=" + elo +
				// Total Counts
				"&countOfPerfect=" + resultSummary.getPerfect() + "&countOfOk=" + resultSummary.getOk() + "&countOfMistakeOrBlunder=" + resultSummary.getMistakeOrBlunder() +
				// Scenario Statistics
				"&spotGuid=" + spotGuid +
                // Total hands
				"&spotTotalHands=" + spotCounts.getTotalCount() +
				// Elo
				"&spotTotalEloChange=" + spotEloChange +
				// Total Counts
				"&spotTotalCountOfPerfect=" + spotCounts.getPerfectCount() + "&spotTotalCountOfOk=" + spotCounts.getOkCount() + "&spotTotalCountOfMistake=" + spotCounts.getMistakeCount() +
				"&spotTotalCountOfBlunder=" + spotCounts.getBlunderCount() +
				"&handCompleteEloChange=" + eloChange + "&handCompleteResultType=" + quality.name() +
				"&handCompleteCountOfPerfect=" + countOfPerfect + "&handCompleteCountOfOk=" + countOfOk + "&handCompleteCountOfMistake=" + countOfMistake + "&handCompleteCountOfBlunder=" + countOfBlunder + ""
		+ challengeInclude;
		WebService.postContent(fullPath);
	}


}
