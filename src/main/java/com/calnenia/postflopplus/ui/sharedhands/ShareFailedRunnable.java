/*
 * Posted to the UI thread when the share request returns no link. It runs the thread's error
 * listener first, then shows a failure dialog on the thread's activity.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.ui.challenges.GenericFailureDialog;

public class ShareFailedRunnable implements Runnable {

    private final ShareHandImageThread imageThread;

    public ShareFailedRunnable(ShareHandImageThread imageThread) {
        this.imageThread = imageThread;
    }

    @Override
    public void run() {
        imageThread.onErrorListener.onDone();
        new GenericFailureDialog(imageThread.activity, "FAILED TO SHARE", "Failed to create an external sharing link for this hand. Please try again.").show();
    }

}
