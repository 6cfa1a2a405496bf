package com.calnenia.postflopplus.ui.challenges;

import challenge.ChallengeService;
import challenge.SpotChallenge;

/**
 * Background thread that sends the current user's rejection of this challenge to
 * ChallengeService. It posts nothing back to the UI.
 */
public class DeleteChallengeThread extends Thread {
  final ChallengeMainActivity activity;
  final SpotChallenge challenge;

  public DeleteChallengeThread(ChallengeMainActivity activity, SpotChallenge challenge) {
    super();
    this.activity = activity;
    this.challenge = challenge;
  }
  @Override
  public final void run() {
    ChallengeMainActivity activity = this.activity;
    ChallengeService challengesService = ChallengeMainActivity.getChallengesService(activity);
    String userId = ChallengeMainActivity.getLeaderboardRegistry(this.activity).getUserId();
    String challengeId = this.challenge.getChallengeId();
    challengesService.rejectChallenge(userId, challengeId);
  }
}
