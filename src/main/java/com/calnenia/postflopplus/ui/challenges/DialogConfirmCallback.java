/*
 * Runs after the nickname dialog confirms and passes completion on to the reload listener of the
 * adapter that opened the dialog.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.util.Completion;

public class DialogConfirmCallback implements Completion {
    final ShowLeaderboardClickListener listener;

    public DialogConfirmCallback(ShowLeaderboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDone() {
        ChallengeListAdapter.getReloadListener(listener.adapter).onDone();
    }
}
