package com.calnenia.postflopplus.leaderboard;

import android.content.Context;
import android.net.Uri;

import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

/**
 * Used for leaderboards
 */
public class LeaderboardService {

    private static final String UPDATE_LEADERBOARD_NAME_PATH = "leaderboards/updateLeaderboardName";

    private final Context context;

    private LeaderboardRegistry leaderboardRegistry;
    private ValvirexPlusServerBroker broker;

    public LeaderboardService(Context context) {
        this.context = context;
        broker = new ValvirexPlusServerBroker(context);
        leaderboardRegistry = new LeaderboardRegistry(context);
    }

    /**
     * Renames the stored user on the server. If no id was stored, the user id is sent as an empty
     * string. The name is URL-encoded before it goes into the query.
     */
    public void updateName(String name) {
        String userId = leaderboardRegistry.getUserId();
        ValvirexPlusLogger.i("Changing user id [" + userId + "] to name [" + name + "] on leaderboard server");
        broker.postContent(UPDATE_LEADERBOARD_NAME_PATH +
                "?t=" + System.currentTimeMillis() +
                "&userId=" + userId +
                "&name=" + Uri.encode(name));
    }

}
