/*
 * Talks to the leaderboard server through WebService. submitElo posts the user's ELO and training
 * result counts, and getLeaderboard fetches that user's standing and parses the JSON into a
 * LeaderboardStanding. Both identify the user by the id from LeaderboardRegistry. The constructor
 * builds each helper once from the same Context.
 */
package leaderboard;

import android.content.Context;

import app.leaderboard.LeaderboardRegistry;
import app.game.SpotStore;
import app.webservice.NetworkException;
import app.webservice.WebService;

import com.calnenia.postflopplus.training.history.ResultSummary;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;

import com.calnenia.postflopplus.util.json.JsonHandler;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class LeaderboardClient {

	private static final String UPDATE_ELO_PATH = "leaderboards/updateEloLeaderboard";
	private static final String FETCH_LEADERBOARD_PATH = "leaderboards/getEloLeaderboard";
	private final Context context;
	private WebService broker;
	private SpotStore trainMeTrackingRegistry;
	private TrainingHistoryRepository trainingHistoryService;
	private LeaderboardRegistry leaderboardRegistry;
	
	public LeaderboardClient(Context context){
		broker = new WebService(context);
		this.context = context;
		trainMeTrackingRegistry = new SpotStore(context);
		trainingHistoryService = new TrainingHistoryRepository(context);
		leaderboardRegistry = new LeaderboardRegistry(context);
	}
		
	
	/**
	 * Sends every value as a query parameter on the path, with t set to the current time in
	 * milliseconds. The success log runs only once postContent returns without throwing.
	 */
	public final void submitElo() {	
		ResultSummary resultSummary = trainingHistoryService.getResultSummary();
		String userId = leaderboardRegistry.getUserId();
		int elo = trainMeTrackingRegistry.getElo();
		ValvirexPlusLogger.debug("Sending elo [" + elo + "] with user id [" + userId + "] to leaderboard server");
		
		broker.postContent(UPDATE_ELO_PATH + "?t=" + System.currentTimeMillis() + "&userId=" + userId  + "&totalHands=" + resultSummary.getTotal() + "&elo=" + elo + "&countOfPerfect=" + resultSummary.getPerfect() + "&countOfOk=" + resultSummary.getOk() + "&countOfMistakeOrBlunder=" + resultSummary.getMistakeOrBlunder());
		ValvirexPlusLogger.info("Successfully submitted new ELO to leaderboard server");
	}
	
	
	/**
	 * Returns null when the request throws NetworkException, so callers must check for null before
	 * reading the standing.
	 */
	public LeaderboardStanding getLeaderboard(){
		try {
			String userId = leaderboardRegistry.getUserId();
			String data = broker.getData(FETCH_LEADERBOARD_PATH + "?userId=" + userId);
			return JsonHandler.parse(LeaderboardStanding.class, data);
		} catch (NetworkException e) {
			e.printStackTrace();
			return null;
		}
	}
	

}
