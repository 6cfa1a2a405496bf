/*
 * On a tap on the profile name, opens UpdateNicknameDialog on the submit activity. The dialog gets
 * the name from the profile held by UpdateUserNameRunnable and a SubmitRetryFromProfileListener,
 * which reruns initChallengeMode.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import com.calnenia.postflopplus.ui.leaderboard.UpdateNicknameDialog;

public class UserProfileClickListener implements View.OnClickListener {
    final UpdateUserNameRunnable updateUserNameRunnable;

    public UserProfileClickListener(UpdateUserNameRunnable updateUserNameRunnable) {
        this.updateUserNameRunnable = updateUserNameRunnable;
    }

    @Override
    public final void onClick(View view) {
        UpdateUserNameRunnable runnable = updateUserNameRunnable;
        // The name comes from the profile captured when the runnable ran, not from a fresh load.
        UpdateNicknameDialog dialog = new UpdateNicknameDialog(runnable.loadUserProfileThread.activity, runnable.userProfile.getName(), new SubmitRetryFromProfileListener(this));
        dialog.show();
    }
}
