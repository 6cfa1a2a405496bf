/*
 * On click, shows the loading overlay and starts a ShareHandImageThread for the activity's played
 * game, rendered at the default display's pixel width. The dismiss callback hides the overlay on
 * failure, and the success listener lets the success step reach this activity.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.calnenia.postflopplus.performance.PlayedGame;

import app.tablerender.NashTableRenderer;

public class ShareHandButtonClickListener implements View.OnClickListener {

    /**
     * Package-private so that the dismiss callback and the success path can reach the activity.
     */
    final ShareHandActivity activity;

    public ShareHandButtonClickListener(ShareHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFullScreenLoading();
        PlayedGame playedGame = ShareHandActivity.getPlayedGame(activity);
        ShareHandSuccessListenerImpl successListener = new ShareHandSuccessListenerImpl(this);
        ShareHandDismissCallback dismissCallback = new ShareHandDismissCallback(this);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        // Tag and color types are passed as null, so the share request carries null for both.
        new ShareHandImageThread(playedGame, new NashTableRenderer(activity, displayWidth), activity, null, null, dismissCallback, successListener).start();
    }

}
