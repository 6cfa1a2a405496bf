/*
 * Retrieves user profiles from the server and turns the JSON replies into UserProfile objects with
 * JsonHandler. getUserProfile reads the current user's id from LeaderboardRegistry and requests
 * that single profile, while getAll requests every profile and indexes them by user id. Each call
 * makes its own synchronous broker request, and this class caches nothing between calls.
 */
package com.calnenia.postflopplus.profiles;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.json.JsonHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads user profiles from the server through ValvirexPlusServerBroker. Both lookups return null,
 * not an empty result, when the broker throws NoPokerDbContentException.
 */
public class ProfileService {

    private static final String FETCH_PATH = "users/profiles/all";
    private static final String FETCH_USER_PATH = "users/profile";

    private final Context context;
    private final ValvirexPlusServerBroker broker;
    private final LeaderboardRegistry leaderboardRegistry;

    public ProfileService(Context context) {

        this.context = context;
        this.broker = new ValvirexPlusServerBroker(context);
        this.leaderboardRegistry = new LeaderboardRegistry(context);
    }

    public UserProfile getUserProfile() {

        try {

            final String userId = leaderboardRegistry.getUserId();

            // The id goes in the userId query parameter, so id 42 gives users/profile?userId=42; a
            // null id would be concatenated as the text null.
            final String userProfileData = broker.fetchContent(FETCH_USER_PATH + "?userId=" + userId);

            final UserProfile profile = JsonHandler.fromJson(userProfileData, UserProfile.class);

            return profile;

        } catch (NoPokerDbContentException e) {

            e.printStackTrace();

            return null;

        }

    }

    public Map<String, UserProfile> getAll() {

        try {

            final String jsonString = broker.fetchContent(FETCH_PATH);

            final List<UserProfile> userProfiles = JsonHandler.fromJsonList(jsonString, UserProfile[].class);

            final Map<String, UserProfile> userProfileMap = new HashMap<String, UserProfile>();

            for (UserProfile profile : userProfiles) {

                // The map is keyed by getUserId, and if two profiles share an id, HashMap.put
                // keeps the one that comes later in the list.
                userProfileMap.put(profile.getUserId(), profile);

            }

            return userProfileMap;

        } catch (NoPokerDbContentException e) {

            e.printStackTrace();

            return null;

        }
    }

}
