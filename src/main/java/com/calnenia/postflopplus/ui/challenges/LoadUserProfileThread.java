/*
 * Loads the user profile off the UI thread. Only when a profile is returned does it post
 * UpdateUserNameRunnable to show the name; a null profile leaves the screen as it was.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.profiles.UserProfile;

public class LoadUserProfileThread extends Thread {
    final SubmitChallengeActivity activity;

    public LoadUserProfileThread(SubmitChallengeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        SubmitChallengeActivity submitActivity = this.activity;
        UserProfile userProfile = SubmitChallengeActivity.getProfileService(submitActivity).getUserProfile();
        if (userProfile != null) {
            submitActivity.runOnUiThread(new UpdateUserNameRunnable(this, userProfile));
        }
    }
}
