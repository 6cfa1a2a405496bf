/*
 * Persists two leaderboard strings, the user id and the last push notification token sent to the
 * server, in one private SharedPreferences file. Each accessor opens that file on demand through
 * the Context, and both getters return an empty string when nothing was saved under their key.
 */
package com.calnenia.postflopplus.leaderboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Used to store leaderboard preferences/data in the app.
 */
public class LeaderboardRegistry {

    /**
     * Name of the private preferences file; changing it means values stored under the old name are
     * no longer read.
     */
    private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.LeaderboardRegistry";

    private static final String LEADERBOARD_USER_ID = "LEADERBOARD_USER_ID";

    private static final String PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER = "PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER";

    private final Context context;

    public LeaderboardRegistry(Context context) {
        this.context = context;
    }

    public String getPushNotificationTokenSubmittedToServer() {
        return getPreferences().getString(PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER, "");
    }

    /**
     * commit writes synchronously before returning, so a later getter on this file sees the new
     * value.
     */
    public void setPushNotificationTokenSubmittedToServer(String pushNotificationToken) {
        Editor editor = getPreferences().edit();
        editor.putString(PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER, pushNotificationToken);
        editor.commit();
    }

    public void setUserId(String userId) {
        Editor editor = getPreferences().edit();
        editor.putString(LEADERBOARD_USER_ID, userId);
        editor.commit();
    }

    /**
     * HandCompletedReportingService and EloLeaderboardService both put this value unencoded into
     * their request query strings.
     */
    public String getUserId() {
        return getPreferences().getString(LEADERBOARD_USER_ID, "");
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

}
