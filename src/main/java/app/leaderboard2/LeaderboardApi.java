/*
 * Fetches a player's leaderboard profile from the web service and parses the JSON reply into a
 * PlayerProfile, adding the local user's id as caller when the viewed profile belongs to someone
 * else.
 */
package app.leaderboard2;

import android.content.Context;

import com.calnenia.postflopplus.util.json.JsonHandler;
import app.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.webservice.NetworkException;
import app.webservice.WebService;

public class LeaderboardApi
{
    private static final String FETCH_USER_ID_PATH = "leaderboards/profile/fetch";
    private final Context context;
    private WebService broker;
    private LeaderboardRegistry leaderboardRegistry;

    /**
     * Creates its own WebService and LeaderboardRegistry from the given context.
     */
    public LeaderboardApi(Context context) {
        this.context = context;
        broker = new WebService(context);
        leaderboardRegistry = new LeaderboardRegistry(context);
    }

    public final PlayerProfile fetchProfile(String profileUserId)
    {
        try {
            ValvirexPlusLogger.log("Getting leaderboard profile for user id [" + profileUserId + "]");
            // Id of the local user, compared case-insensitively with the requested id below.
            String registryUserId = leaderboardRegistry.getUserId();
            String additionalQueryParams = "";

            // Only pass the caller when viewing someone else's profile
            if (!registryUserId.equalsIgnoreCase(profileUserId)) {
                additionalQueryParams = "&callerId=" + registryUserId;
            }

            // For requested id b and local id a the path is
            // leaderboards/profile/fetch?userId=b&callerId=a; for the user's own profile the
            // callerId part is left off.
            String path = FETCH_USER_ID_PATH + "?userId=" + profileUserId + additionalQueryParams;
            return JsonHandler.parse(PlayerProfile.class, broker.getData(path));
        }
        catch (NetworkException nex) {
            // A NetworkException is printed and then yields null, so callers must check for null;
            // other exceptions are not caught here.
            nex.printStackTrace();
        }

        return null;
    }
}
