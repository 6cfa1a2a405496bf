/*
 * Completion whose onDone starts loadSharedHands on the activity again. It touches no view
 * directly.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.util.Completion;

public class ShowEmptyStateCallback implements Completion {

    private final SharedHandsMainActivity activity;

    public ShowEmptyStateCallback(SharedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.loadSharedHands();
    }

}
