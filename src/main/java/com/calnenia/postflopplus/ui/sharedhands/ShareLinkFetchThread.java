package com.calnenia.postflopplus.ui.sharedhands;

import veltenix.VelteNixDetail;
import com.calnenia.postflopplus.broker.IncompatibleVersionException;

public class ShareLinkFetchThread extends Thread {

    final ReceiveExternalShareHandLinkActivity activity;
    final String shareId;

    public ShareLinkFetchThread(ReceiveExternalShareHandLinkActivity activity, String shareId) {
        this.activity = activity;
        this.shareId = shareId;
    }

    /**
     * Fetches off the UI thread and posts the outcome back. After an IncompatibleVersionException
     * the response stays null, so OpenVelteNixRunnable still runs after the version error and
     * shows its failure dialog as well.
     */
    @Override
    public void run() {
        VelteNixDetail response = null;
        try {
            response = ReceiveExternalShareHandLinkActivity.getShareHandService(activity).fetchVelteNixDetail(shareId);
        } catch (IncompatibleVersionException e) {
            activity.runOnUiThread(new ShowIncompatibleVersionErrorRunnable(ShareLinkFetchThread.this));
        }

        activity.runOnUiThread(new OpenVelteNixRunnable(ShareLinkFetchThread.this, response));
    }
}
