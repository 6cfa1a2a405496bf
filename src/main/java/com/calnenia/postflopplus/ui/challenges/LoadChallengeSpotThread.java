/*
 * Background thread that fetches the spot of an open challenge for the current user from the
 * activity's ChallengeService. It then posts an OpenQuickstartSpotRunnable to the UI thread, which
 * reads this thread's activity and challenge fields to open training.
 */
package com.calnenia.postflopplus.ui.challenges;

import challenge.ChallengeService;
import challenge.SpotChallenge;
import app.game.SpotData;

public class LoadChallengeSpotThread extends Thread {
    final ChallengeMainActivity activity;
    final SpotChallenge challenge;

    public LoadChallengeSpotThread(ChallengeMainActivity activity, SpotChallenge challenge) {
        super();
        this.activity = activity;
        this.challenge = challenge;
    }

    @Override
    public final void run() {
        ChallengeMainActivity mainActivity = this.activity;
        ChallengeService challengesService = ChallengeMainActivity.getChallengesService(mainActivity);
        String userId = ChallengeMainActivity.getLeaderboardRegistry(this.activity).getUserId();
        String challengeId = this.challenge.getChallengeId();
        // This service call runs on this thread, off the UI thread. Its result is passed on
        // unchecked.
        SpotData spot = challengesService.getOpenChallengeSpot(userId, challengeId);
        ChallengeMainActivity uiActivity = this.activity;
        uiActivity.runOnUiThread(new OpenQuickstartSpotRunnable(this, spot));
    }
}
