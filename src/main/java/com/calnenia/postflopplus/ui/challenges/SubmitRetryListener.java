/*
 * Retry action for the no-connection view shown by SubmitUserMapCallback. It reruns
 * initChallengeMode on that callback's SubmitChallengeActivity.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class SubmitRetryListener implements Completion {
  final SubmitUserMapCallback submitUserMapCallback;

  public SubmitRetryListener(SubmitUserMapCallback submitUserMapCallback) {
    this.submitUserMapCallback = submitUserMapCallback;
  }
  @Override
  public final void onDone() {
    SubmitChallengeActivity submitActivity = this.submitUserMapCallback.activity;
    submitActivity.initChallengeMode();
  }
}
