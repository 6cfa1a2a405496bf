/*
 * Completion used as the error callback when a challenge is launched from a completed-challenge
 * row. Like the success callback, it fires the adapter's finished-loading listener, so failure
 * ends the loading state just as success does.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class ChallengeRejectedCallback implements Completion {
  final ChallengeClickListener challengeClickListener;

  public ChallengeRejectedCallback(ChallengeClickListener challengeClickListener) {
    this.challengeClickListener = challengeClickListener;
  }

  @Override
  public final void onDone() {
    Completion finishedListener = CompletedChallengesAdapter.getOnFinishedLoadingChallengeListener(this.challengeClickListener.completedChallengesAdapter);
    finishedListener.onDone();
  }
}
