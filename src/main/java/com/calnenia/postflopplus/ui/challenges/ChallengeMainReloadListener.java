/*
 * Completion that reloads the challenge list by calling reloadChallenges on the
 * ChallengeMainActivity it was built with, each time onDone fires.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class ChallengeMainReloadListener implements Completion {
  final ChallengeMainActivity activity;

  public ChallengeMainReloadListener(ChallengeMainActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onDone() {
    ChallengeMainActivity mainActivity = this.activity;
    mainActivity.reloadChallenges();
  }
}
