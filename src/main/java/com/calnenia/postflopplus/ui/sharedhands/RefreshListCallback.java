/*
 * Completion that hides the shared hands activity's full-screen loading view when invoked,
 * whatever triggered it.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.util.Completion;

public class RefreshListCallback implements Completion {

    private final SharedHandsMainActivity activity;

    public RefreshListCallback(SharedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.hideFullScreenLoading();
    }

}
