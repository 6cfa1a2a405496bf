/*
 * Fetches the current user's social community list from the server and parses it into
 * SocialCommunity objects.
 */
package com.calnenia.postflopplus.social;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.json.JsonHandler;

import java.util.List;

public class SocialCommunityService {

	private static final String FETCH_ALL = "social/community/all/android";

	private final LeaderboardRegistry leaderboardRegistry;
	private final ValvirexPlusServerBroker broker;

	public SocialCommunityService(Context context){
		leaderboardRegistry = new LeaderboardRegistry(context);
		broker = new ValvirexPlusServerBroker(context);
	}

	/**
	 * Adds the registry's user id as a query parameter to the Android endpoint path. If the broker
	 * throws NoPokerDbContentException, the trace is printed and null is returned, so callers must
	 * handle null.
	 */
	public List<SocialCommunity> getAll(){
		try {
			String userId = leaderboardRegistry.getUserId();
			String data = broker.fetchContent(FETCH_ALL +"?userId=" + userId);
			return JsonHandler.fromJsonList(data, SocialCommunity[].class);
		} catch (NoPokerDbContentException e) {
			e.printStackTrace();
		}
		return null;
	}

}
