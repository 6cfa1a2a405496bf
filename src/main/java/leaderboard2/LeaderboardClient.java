/*
 * Talks to the leaderboard server about one spot, named by its GUID, using the user id held by
 * LeaderboardRegistry. loadLeaderboard fetches data through WebService and parses the JSON into a
 * Leaderboard. submitScore reads the spot's counts from PerformanceRepository and posts them as
 * query parameters. The constructor builds its own repository, registry and WebService from the
 * given Context, so no other setup is needed before either method.
 */
package leaderboard2;

import android.content.Context;

import com.calnenia.postflopplus.util.json.JsonHandler;
import app.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.webservice.NetworkException;
import app.webservice.WebService;

import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.SideCounts;

public class LeaderboardClient {

    private static final String FETCH_PATH = "leaderboards/spots/getLeaderboard";
    private static final String UPDATE_PATH = "leaderboards/spots/updateScore";
    private final PerformanceRepository performanceService;
    private final Context context;
    private LeaderboardRegistry leaderboardRegistry;
    private WebService broker;

    public LeaderboardClient(Context context) {
        this.context = context;
        this.performanceService = new PerformanceRepository(context);
        this.leaderboardRegistry = new LeaderboardRegistry(context);
        this.broker = new WebService(context);
    }

    public final Leaderboard loadLeaderboard(String spotGuid) {
        try {
            var userId = leaderboardRegistry.getUserId();
            // The query is built by plain concatenation, e.g. userId u1 and spotGuid s9 give
            // leaderboards/spots/getLeaderboard?userId=u1&spotGuid=s9.
            String data = broker.getData(FETCH_PATH + "?userId=" + userId + "&spotGuid=" + spotGuid);
            return JsonHandler.fromJson(Leaderboard.class, data);
        } catch (NetworkException e) {
            e.printStackTrace();
            // A NetworkException is printed and turned into a null result, so callers must check
            // for null.
            return null;
        }
    }

    public final void submitScore(String spotGuid) {
        var userId = leaderboardRegistry.getUserId();
        SideCounts sideCounts = this.performanceService.getSpotStat(spotGuid);
        var eloChange = sideCounts.getTotalEloChange();
        ValvirexPlusLogger.info("Sending eloChange [" + eloChange + "] with user id [" + userId + "] and spot [" + spotGuid
                + "] to leaderboard server");
        // t carries the current time in milliseconds; the other values are copied from the spot's
        // SideCounts totals.
        broker.postContent(UPDATE_PATH + "?t=" + System.currentTimeMillis() + "&userId=" + userId + "&spotGuid="
                + spotGuid + "&totalHands=" + sideCounts.getTotalCount() + "&eloChange=" + eloChange
                + "&countOfPerfect=" + sideCounts.getPerfectCount() + "&countOfOk=" + sideCounts.getOkCount()
                + "&countOfMistake=" + sideCounts.getMistakeCount() + "&countOfBlunder=" + sideCounts.getBlunderCount());
        // Reached only if postContent returns without throwing.
        ValvirexPlusLogger.debug("Successfully submitted new spot score to leaderboard server");
    }

}
