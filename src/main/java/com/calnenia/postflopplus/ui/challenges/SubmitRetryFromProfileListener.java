/*
 * Completion given to the nickname dialog. It walks back through the click listener, the name
 * runnable and the profile thread to reach SubmitChallengeActivity, then reruns initChallengeMode.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class SubmitRetryFromProfileListener implements Completion {
  final UserProfileClickListener userProfileClickListener;

  public SubmitRetryFromProfileListener(UserProfileClickListener userProfileClickListener) {
    this.userProfileClickListener = userProfileClickListener;
  }
  @Override
  public final void onDone() {
    LoadUserProfileThread loadUserProfileThread = userProfileClickListener.updateUserNameRunnable.loadUserProfileThread;
    SubmitChallengeActivity submitActivity = loadUserProfileThread.activity;
    submitActivity.initChallengeMode();
  }
}
