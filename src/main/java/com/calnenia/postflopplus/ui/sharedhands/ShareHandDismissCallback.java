/*
 * Error listener for the share thread. ShareFailedRunnable calls it on the UI thread, where it
 * hides the share activity's loading overlay.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.util.Completion;

public class ShareHandDismissCallback implements Completion {

    private final ShareHandButtonClickListener buttonClickListener;

    public ShareHandDismissCallback(ShareHandButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void onDone() {
        buttonClickListener.activity.hideFullScreenLoading();
    }
}
