/*
 * Opens the challenge submission screen for the player on a leaderboard profile. It passes that
 * player's display name and user id as extras so the form starts filled in, and it gets the
 * hosting activity from the adapter's static accessor.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.ui.challenges.SubmitChallengeActivity;

import app.leaderboard2.PlayerProfile;

public class ChallengeButtonClickListener implements View.OnClickListener {

    final LeaderboardProfileAdapter leaderboardProfileAdapter;
    final PlayerProfile leaderboardProfile;

    public ChallengeButtonClickListener(LeaderboardProfileAdapter leaderboardProfileAdapter, PlayerProfile leaderboardProfile) {
        this.leaderboardProfileAdapter = leaderboardProfileAdapter;
        this.leaderboardProfile = leaderboardProfile;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up through the adapter when the click happens, so this listener
        // only keeps the adapter and the profile.
        Activity activity = LeaderboardProfileAdapter.getActivity(leaderboardProfileAdapter);
        String userId = leaderboardProfile.getUserId();
        String name = leaderboardProfile.getName();

        Intent submitChallengeIntent = new Intent(activity, SubmitChallengeActivity.class);
        submitChallengeIntent.putExtra(SubmitChallengeActivity.BUNDLE_PREBUNDLED_NAME, name);
        submitChallengeIntent.putExtra(SubmitChallengeActivity.BUNDLE_PREBUNDLED_USERNAME, userId);
        activity.startActivity(submitChallengeIntent);
    }
}
