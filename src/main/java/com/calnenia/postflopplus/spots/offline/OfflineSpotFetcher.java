/*
 * Asks the server to create one training spot for a guid and returns the response JSON, or null
 * when the request throws a NetworkException. The user id comes from the LeaderboardRegistry and
 * is sent with the guid as query parameters on the offline/android/training/create path.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.Context;
import app.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.webservice.NetworkException;
import app.webservice.WebService;

public class OfflineSpotFetcher {
    private final Context context;
    private final WebService broker;

    private final LeaderboardRegistry leaderboardRegistry;

    private static final String PATH = "offline/android/training/create";

    public OfflineSpotFetcher(Context context) {
        this.context = context;
        this.broker = new WebService(context);
        this.leaderboardRegistry = new LeaderboardRegistry(context);

    }

    public final String fetchTrainingSpot(String guid) {
        ValvirexPlusLogger.info("Fetching a new training spot for guid [" + guid + "]");
        String json = null;
        try {
            long start = System.currentTimeMillis();

            String userId = leaderboardRegistry.getUserId();
            // Both values are appended as they are, with no URL encoding; for example, userId u1
            // and guid g1 give offline/android/training/create?userId=u1&guid=g1.
            json = broker.getData(PATH + "?userId=" + userId + "&guid=" + guid);

            long millis = System.currentTimeMillis();
            long millisTaken = millis - start;
            ValvirexPlusLogger.info("Finished fetching spot in offline mode in [" + (System.currentTimeMillis() - start) + "]ms with network being [" + millisTaken + "]ms");

        } catch (NetworkException e) {
            ValvirexPlusLogger.error("Failed to get challenge", e);
        }

        return json;
    }

}
