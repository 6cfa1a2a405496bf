/*
 * Fetches the raw JSON for one offline training spot from the server. getRawJson reads the user id
 * from the leaderboard registry and appends it, with the requested guid, as query parameters to a
 * fixed path. It passes that relative URL to the server broker and returns the response string
 * unchanged, or null when the broker reports no content.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class OfflineSpotDownloadBroker {

    private static final String PATH = "offline/android/training/create";

    private final Context context;
    private final ValvirexPlusServerBroker broker;
    private final LeaderboardRegistry leaderboardRegistry;

    public OfflineSpotDownloadBroker(Context context) {
        this.context = context;
        this.broker = new ValvirexPlusServerBroker(context);
        this.leaderboardRegistry = new LeaderboardRegistry(context);
    }

    public String getRawJson(String guidToRequest) {

        ValvirexPlusLogger.i("Fetching a new training spot for guid [" + guidToRequest + "]");

        try {

            final long startRequestTime = System.currentTimeMillis();
            final String userId = leaderboardRegistry.getUserId();

            // Both values are concatenated without URL encoding, so they must already be
            // query-safe strings.
            final String url = PATH + "?userId=" + userId + "&guid=" + guidToRequest;
            final String allResponseString = broker.fetchContent(url);


            final long finishedRequestTime = System.currentTimeMillis();
            ValvirexPlusLogger.i("Finished fetching spot in offline mode in [" + (System.currentTimeMillis() - startRequestTime) + "]ms with network being [" + (finishedRequestTime - startRequestTime) + "]ms");

            return allResponseString;

        } catch (NoPokerDbContentException e) {
            // Only NoPokerDbContentException is caught. That failure is logged and null is
            // returned, so callers must check for null before parsing.
            ValvirexPlusLogger.e("Failed to get challenge", e);
            return null;
        }
    }
}
