/*
 * Fetches a leaderboard over the network for the stored user and parses the JSON reply into a
 * Leaderboard. The constructor builds a registry and a WebService from the same Context. Each
 * fetch appends a timestamp and the user id to the given path before calling the WebService.
 */
package app.leaderboard3;

import android.content.Context;
import com.calnenia.postflopplus.util.json.JsonHandler;
import app.leaderboard.LeaderboardRegistry;
import app.webservice.NetworkException;
import app.webservice.WebService;

public class LeaderboardClient {
    private final Context context;
    private final LeaderboardRegistry leaderboardRegistry;
    private WebService broker;
    private static final String FETCH_MONTHLY_PATH = "leaderboards/rotating/fetchMonthly";
    private static final String FETCH_WEEKLY_PATH = "leaderboards/rotating/fetchWeekly";

    public LeaderboardClient(Context context) {
        this.context = context;
        this.leaderboardRegistry = new LeaderboardRegistry(context);
        broker = new WebService(context);
    }

    /**
     * Example: path "p" at time 1000 for user "u" produces "p?t=1000&u" followed by "serId=u",
     * that is "p?t=1000&userId=u". The t value changes with the clock, so the URL differs from
     * call to call. A NetworkException is printed and the method returns null. Errors thrown while
     * parsing are not caught and pass to the caller.
     */
    public final Leaderboard fetchLeaderboard(String path) {
        try {
            String userId = leaderboardRegistry.getUserId();
            String tempUrlParam = "t=" + System.currentTimeMillis();
            String userIdUrlParam = "userId=" + userId;
            String url = path + "?" + tempUrlParam + "&" + userIdUrlParam;
            String result = broker.getData(url);
            return JsonHandler.parse(Leaderboard.class, result);
        } catch (NetworkException networkException) {
            networkException.printStackTrace();
        }
        return null;
    }
}
