/*
 * Supplies the challenge lists for the current user. On each call it reads the user id from the
 * activity's leaderboard registry and asks the activity's challenges service for that user's
 * challenges.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class ChallengeLoader implements ValueSupplier {
    final ChallengeMainActivity activity;

    public ChallengeLoader(ChallengeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        String userId = ChallengeMainActivity.getLeaderboardRegistry(activity).getUserId();
        return ChallengeMainActivity.getChallengesService(activity).getChallenges(userId);
    }
}
