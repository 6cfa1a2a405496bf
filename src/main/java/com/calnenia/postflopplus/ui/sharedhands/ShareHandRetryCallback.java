/*
 * Retry action for the no-connection view. It runs ShareHandLoader in the background again with a
 * fresh ShareHandResultCallback, so another failure offers another retry.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.util.Completion;

public class ShareHandRetryCallback implements Completion {

    private final ShareHandResultCallback resultCallback;

    public ShareHandRetryCallback(ShareHandResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onDone() {
        resultCallback.activity.runInBackground(new ShareHandLoader(resultCallback.activity), new ShareHandResultCallback(resultCallback.activity), true);
    }
}
