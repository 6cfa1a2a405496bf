/*
 * Receives the loaded PlayedGame. On null it shows the no-connection view with a retry that
 * reloads in the background; otherwise it reveals the content container.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.util.ResultCallback;

public class ShareHandResultCallback implements ResultCallback {

    final ShareHandActivity activity;

    public ShareHandResultCallback(ShareHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // Any result other than a PlayedGame or null throws ClassCastException here.
        PlayedGame playedGame = (PlayedGame) result;
        //Something went wrong or connectivity issue
        if (playedGame == null) {
            activity.showNoConnection(new ShareHandRetryCallback(this));
            return;
        }

        ShareHandActivity.showContentContainer(activity);
    }
}
