/*
 * Completion used as the success callback when a challenge is launched from a completed-challenge
 * row. It goes through its ChallengeClickListener to the adapter's finished-loading listener and
 * fires it, pairing with the start-loading listener fired in onClick.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class ChallengeAcceptedListener implements Completion {
  final ChallengeClickListener challengeClickListener;

  public ChallengeAcceptedListener(ChallengeClickListener challengeClickListener) {
    this.challengeClickListener = challengeClickListener;
  }
  @Override
  public final void onDone() {
    Completion finishedListener = CompletedChallengesAdapter.getOnFinishedLoadingChallengeListener(this.challengeClickListener.completedChallengesAdapter);
    finishedListener.onDone();
  }
}
