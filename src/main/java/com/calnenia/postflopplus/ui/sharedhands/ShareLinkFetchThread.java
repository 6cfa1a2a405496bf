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
     * only the version error is shown and OpenVelteNixRunnable is not posted.
     */
    @Override
    public void run() {
        VelteNixDetail response = null;
        try {
            response = ReceiveExternalShareHandLinkActivity.getShareHandService(activity).fetchVelteNixDetail(shareId);
        } catch (IncompatibleVersionException e) {
            activity.runOnUiThread(new ShowIncompatibleVersionErrorRunnable(ShareLinkFetchThread.this));
            return;
        }

        activity.runOnUiThread(new OpenVelteNixRunnable(ShareLinkFetchThread.this, response));
    }
}
