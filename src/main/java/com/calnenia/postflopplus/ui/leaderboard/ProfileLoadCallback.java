/*
 * Receives the profile from ProfileSpotsLoadTask. A profile is shown as the spot list, while null
 * shows the no-connection state with ProfileRetryCallback, which starts the same load again.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import app.leaderboard2.PlayerProfile;

import com.calnenia.postflopplus.ui.util.ResultCallback;

public class ProfileLoadCallback implements ResultCallback {

    final LeaderboardProfileActivity profileActivity;

    public ProfileLoadCallback(final LeaderboardProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onResult(final Object o) {
        final PlayerProfile playerProfile = (PlayerProfile) o;
        if (playerProfile == null) {
            profileActivity.showNoConnection(new ProfileRetryCallback(this));
        } else {
            LeaderboardProfileActivity.showSpots(profileActivity, playerProfile);
        }
    }
}
