/*
 * Background supplier for the profile screen. It loads the available spots onto the activity, then
 * fetches and returns the profile for the activity's user id.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class ProfileSpotsLoadTask implements ValueSupplier {

    final LeaderboardProfileActivity profileActivity;

    public ProfileSpotsLoadTask(LeaderboardProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public Object get() {
        // Spots are stored first, so they are on the activity before showSpots builds the adapter.
        LeaderboardProfileActivity.setAvailableSpots(profileActivity, LeaderboardProfileActivity.getAvailableSpotService(profileActivity).getAvailableSpots());
        return LeaderboardProfileActivity.getLeaderboardProfileService(profileActivity).fetchProfile(LeaderboardProfileActivity.getUserId(profileActivity));
    }
}
