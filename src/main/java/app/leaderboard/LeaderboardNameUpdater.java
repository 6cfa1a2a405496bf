package app.leaderboard;

import android.content.Context;
import android.net.Uri;

import app.webservice.WebService;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class LeaderboardNameUpdater {

	private final Context context;

	public LeaderboardNameUpdater(Context context) {
		this.context = context;
		this.broker = new WebService(context);
		this.leaderboardRegistry = new LeaderboardRegistry(context);
	}

	private WebService broker;
	private LeaderboardRegistry leaderboardRegistry;

	private static final String UPDATE_LEADERBOARD_NAME_PATH = "leaderboards/updateLeaderboardName";

	/**
	 * The stored user id goes into the query exactly as given and the name is URL-encoded. An empty id is still
	 * sent.
	 */
	public final void updateLeaderboardName(String leaderboardName) {
		String userId =this.leaderboardRegistry.getUserId();
		ValvirexPlusLogger.log("Changing user id ["+userId + "] to name ["+leaderboardName+"] on leaderboard server");
	    // The t parameter keeps each request URL distinct.
	    WebService.postContent(UPDATE_LEADERBOARD_NAME_PATH+"?t="+System.currentTimeMillis()+"&userId="+userId+"&name="+Uri.encode(leaderboardName));
	}

}
