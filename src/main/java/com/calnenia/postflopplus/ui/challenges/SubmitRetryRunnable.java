/*
 * Retry Completion for the no-connection view shown by SubmitChallengeResultCallback. It reruns
 * initChallengeMode on the activity held by that callback.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class SubmitRetryRunnable implements Completion {
  final SubmitChallengeResultCallback submitChallengeResultCallback;

  public SubmitRetryRunnable(SubmitChallengeResultCallback submitChallengeResultCallback) {
    this.submitChallengeResultCallback = submitChallengeResultCallback;
  }
  @Override
  public final void onDone() {
    SubmitChallengeActivity submitActivity = this.submitChallengeResultCallback.activity;
    submitActivity.initChallengeMode();
  }
}
