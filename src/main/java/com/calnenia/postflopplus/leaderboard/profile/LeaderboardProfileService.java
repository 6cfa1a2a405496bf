/*
 * Fetches one user's leaderboard profile from the server and turns the response text into a
 * LeaderboardProfile. The constructor builds its own broker and registry from the given Context.
 * fetchUserId asks the registry for the signed-in user id, builds a query path, has the broker
 * fetch it and passes the text to JsonHandler.
 */
package com.calnenia.postflopplus.leaderboard.profile;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

/**
 * Service for fetching leaderboard profiles
 *
 */
public class LeaderboardProfileService {
    private final Context context;
    private ValvirexPlusServerBroker broker;
    private LeaderboardRegistry leaderboardRegistry;

    private static final String FETCH_USER_ID_PATH = "leaderboards/profile/fetch";

    public LeaderboardProfileService(Context context) {
        this.context = context;
        broker = new ValvirexPlusServerBroker(context);
        leaderboardRegistry = new LeaderboardRegistry(context);
    }

    /**
     * Returns null after printing the stack trace when the broker throws
     * NoPokerDbContentException, so callers must check for null. For userId u1 and a stored id u2
     * the path is leaderboards/profile/fetch?userId=u1&callerId=u2. When the two ids match
     * ignoring case, the callerId part is left off.
     */
    public LeaderboardProfile fetchUserId(final String userId) {
        try {
            ValvirexPlusLogger.i("Getting leaderboard profile for user id [" + userId + "]");

            // The caller id is only sent when viewing another user's profile
            final String callerId = leaderboardRegistry.getUserId();
            String callerIdAppend = "";
            if(!callerId.equalsIgnoreCase(userId)) {
                callerIdAppend = "&callerId=" + callerId;
            }
            String leaderboardContent = broker.fetchContent(FETCH_USER_ID_PATH + "?userId=" + userId + callerIdAppend);
            return JsonHandler.fromJson(leaderboardContent, LeaderboardProfile.class);
        } catch (NoPokerDbContentException e) {
            e.printStackTrace();
        }
        return null;
    }

}
