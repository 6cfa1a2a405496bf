/*
 * Retry hook that SharedHandsLoadCallback gives to the no-connection view. onDone loads the shared
 * hands again on the same activity.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.util.Completion;

public class RefreshSharedHandsCallback implements Completion {

    private final SharedHandsLoadCallback loadCallback;

    public RefreshSharedHandsCallback(SharedHandsLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onDone() {
        loadCallback.activity.loadSharedHands();
    }

}
