/*
 * UI-thread step that follows LoadUserProfileThread. It writes the profile name into the submit
 * screen's name view, sets its container to full opacity and attaches a UserProfileClickListener,
 * which later reads this runnable's profile and thread.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.profiles.UserProfile;

public class UpdateUserNameRunnable implements Runnable {
  final LoadUserProfileThread loadUserProfileThread;
  final UserProfile userProfile;

  public UpdateUserNameRunnable(LoadUserProfileThread loadUserProfileThread, UserProfile userProfile) {
    this.loadUserProfileThread = loadUserProfileThread;
    this.userProfile = userProfile;
  }

  @Override
  public final void run() {
    LoadUserProfileThread thread = this.loadUserProfileThread;
    SubmitChallengeActivity submitActivity = thread.activity;
    SubmitChallengeActivity.getLeaderboardProfileName(submitActivity).setText(userProfile.getName());
    SubmitChallengeActivity.getProfileNameContainer(submitActivity).setAlpha(1.0F);
    // The container becomes clickable only here, so taps do nothing until a profile has loaded.
    UserProfileClickListener clickListener = new UserProfileClickListener(this);
    SubmitChallengeActivity.getProfileNameContainer(submitActivity).setOnClickListener(clickListener);
  }
}
