/*
 * Completion handed to the nickname dialog. onDone forwards to the reload listener of the adapter
 * held by the originating button listener.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.util.Completion;

public class LeaderboardDialogCallback implements Completion {

    private final LeaderboardButtonClickListener buttonClickListener;

    public LeaderboardDialogCallback(LeaderboardButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void onDone() {
        SharedHandsAdapter.getReloadListener(buttonClickListener.adapter).onDone();
    }
}
