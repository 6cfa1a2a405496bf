/*
 * Runs on the UI thread after a link is created. It builds a title from the played game, then
 * passes the title, the hero position label, the URL and the optional image file to the share
 * service. Finally it hides the loading overlay.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.util.FormatUtil;

import java.io.File;

import veltenix.ShareHandLink;

public class ShareSuccessRunnable implements Runnable {

    private final ShareHandImageThread imageThread;
    private final ShareHandLink link;
    private final File bitmapFile;

    public ShareSuccessRunnable(ShareHandImageThread imageThread, ShareHandLink link, File bitmapFile) {
        this.imageThread = imageThread;
        this.link = link;
        this.bitmapFile = bitmapFile;
    }

    @Override
    public void run() {
        String url = link.buildUrl();
        // The cast ties this step to the ShareHandButtonClickListener flow. The activity is
        // reached through that listener, not through the thread's activity field.
        ShareHandSuccessListenerImpl successListener = (ShareHandSuccessListenerImpl) imageThread.onSuccessListener;
        ShareHandActivity activity = successListener.buttonClickListener.activity;
        PlayedGame playedGame = ShareHandActivity.getPlayedGame(activity);
        // The title has the form OOP label vs. IP label - stack in big blinds - type - format,
        // with positions translated for the table size.
        String title = ShareHandActivity.getSeatPositionLabelTypeService(activity).translate(playedGame.getOopPosition(), playedGame.getTablesize())
                + " vs. " + ShareHandActivity.getSeatPositionLabelTypeService(activity).translate(playedGame.getIpPosition(), playedGame.getTablesize())
                + " - " + FormatUtil.formatBigBlinds(playedGame.getPreflopStartingStacksize())
                + " - " + playedGame.getType().getLabel()
                + " - " + playedGame.getFormat().getLabel();
        ShareHandActivity.getShareService(activity).shareHand(title,
                ShareHandActivity.getSeatPositionLabelTypeService(activity).translate(playedGame.getHeroPosition(), playedGame.getTablesize()),
                url, bitmapFile);
        activity.hideFullScreenLoading();
    }

}
