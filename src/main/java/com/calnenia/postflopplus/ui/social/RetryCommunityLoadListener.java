/*
 * Retry action for the no-connection state: it reruns the same load the activity starts in
 * onCreate, pairing a new task with a new callback.
 */
package com.calnenia.postflopplus.ui.social;

import com.calnenia.postflopplus.util.Completion;

public class RetryCommunityLoadListener implements Completion {
    final CommunityListCallback callback;

    public RetryCommunityLoadListener(CommunityListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDone() {
        this.callback.mainActivity.runInBackground(new LoadCommunitiesTask(this.callback.mainActivity), new CommunityListCallback(this.callback.mainActivity), true);
    }
}
