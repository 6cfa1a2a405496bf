/*
 * Fetches a weekly or monthly rotating leaderboard from the server for the current user,
 * optionally narrowed to one spot. Both public methods hand their fixed path to one private method
 * that builds the query string, fetches the body through the broker and decodes the JSON into a
 * response object. The user id comes from LeaderboardRegistry on every call, and a missing
 * response is returned as null rather than thrown.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.json.JsonHandler;

import org.apache.commons.lang.StringUtils;

public class RotatingLeaderboardService {

    private static final String FETCH_WEEKLY_PATH = "leaderboards/rotating/fetchWeekly";
    private static final String FETCH_MONTHLY_PATH = "leaderboards/rotating/fetchMonthly";

    private final Context context;
    private final LeaderboardRegistry leaderboardRegistry;
    private ValvirexPlusServerBroker broker;

    public RotatingLeaderboardService(Context context) {
        this.context = context;
        this.leaderboardRegistry = new LeaderboardRegistry(context);
        broker = new ValvirexPlusServerBroker(context);
    }

    public OrderedRotatingLeaderboardContainerResponse getWeeklyLeaderboardFor(String tag) {
        return getLeaderboard(tag, FETCH_WEEKLY_PATH);
    }

    public OrderedRotatingLeaderboardContainerResponse getMonthlyLeaderboardFor(String tag) {
        return getLeaderboard(tag, FETCH_MONTHLY_PATH);
    }

    private OrderedRotatingLeaderboardContainerResponse getLeaderboard(String tag, String fetchPath) {
        try {
            String userId = leaderboardRegistry.getUserId();
            String path;
            // A null, empty or whitespace-only tag leaves out spotGuid; for example tag abc on the
            // weekly path gives
            // leaderboards/rotating/fetchWeekly?t=<millis>&userId=<id>&spotGuid=abc.
            if (StringUtils.isBlank(tag)) {
                // The current time in t makes each request URL different from the last.
                path = fetchPath + "?t=" + System.currentTimeMillis() + "&userId=" + userId;
            } else {
                path = fetchPath + "?t=" + System.currentTimeMillis() + "&userId=" + userId + "&spotGuid=" + tag;
            }
            String responseBody = broker.fetchContent(path);
            return JsonHandler.fromJson(responseBody, OrderedRotatingLeaderboardContainerResponse.class);
        } catch (NoPokerDbContentException e) {
            e.printStackTrace();
            return null;
        }
    }

}
