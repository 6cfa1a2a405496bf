/*
 * Completion that only shows the full-screen loading view on the shared hands activity. It starts
 * no load itself.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.util.Completion;

public class ReloadSharedHandsCallback implements Completion {

    private final SharedHandsMainActivity activity;

    public ReloadSharedHandsCallback(SharedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.showFullScreenLoading();
    }
}
