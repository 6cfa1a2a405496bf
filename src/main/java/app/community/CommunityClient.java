/*
 * Fetches the community item list. It builds the request path from a fixed endpoint with the
 * stored user ID appended as a query parameter, gets the response body through the web service,
 * and parses it as a JSON array of items.
 */
package app.community;

import android.content.Context;

import app.leaderboard.LeaderboardRegistry;
import app.webservice.NetworkException;
import app.webservice.WebService;

import com.calnenia.postflopplus.util.json.JsonHandler;

import java.util.List;

public class CommunityClient {

    private static final String FETCH_ALL = "social/community/all/android";
    private final WebService broker;
    private final LeaderboardRegistry leaderboardRegistry;

    public CommunityClient(final Context context) {
        leaderboardRegistry = new LeaderboardRegistry(context);
        broker = new WebService(context);
    }

    public List<CommunityItem> getAll() {
        try {
            final String userId = leaderboardRegistry.getUserId();
            final String path = FETCH_ALL + "?userId=" + userId;
            String data = broker.getData(path);
            return JsonHandler.parseList(CommunityItem[].class, data);
        } catch (NetworkException e) {
            e.printStackTrace();
            return null;
        }
    }
}
