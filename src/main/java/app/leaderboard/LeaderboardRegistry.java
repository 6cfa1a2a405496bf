/*
 * Keeps the leaderboard user id and the last push notification token sent to the server as strings
 * in one private SharedPreferences file, each under its own key.
 */
package app.leaderboard;

import android.content.Context;
import android.content.SharedPreferences;

public class LeaderboardRegistry {

	private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences" + '.' +
			"LeaderboardRegistry";

	private static final String LEADERBOARD_USER_ID = "LEADERBOARD_USER_ID";
	private final Context context;

	public LeaderboardRegistry(Context context) {
		this.context = context;
	}

	/**
	 * commit() saves synchronously before the method returns, so a getter called right after sees
	 * the new value.
	 */
	public void setUserId(String userId) {
		SharedPreferences preferences = this.context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(LEADERBOARD_USER_ID, userId);
		editor.commit();
	}

	/**
	 * Returns an empty string, not null, when no id has been stored, and the leaderboard reporters
	 * put this value into their queries as is.
	 */
	public String getUserId() {
		SharedPreferences preferences = this.context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		String userId = preferences.getString(LEADERBOARD_USER_ID, "");
		return userId;
	}

	private static final String PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER = "PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER";

	/**
	 * Also empty until the setter below has run at least once.
	 */
	public String getPushNotificationTokenSubmittedToServer() {
		SharedPreferences preferences = this.context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		String notificationToken = preferences.getString(PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER, "");
		return notificationToken;
	}

	public void setPushNotificationTokenSubmittedToServer(String notificationToken) {
		SharedPreferences preferences = this.context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER, notificationToken);
		editor.commit();
	}

}
