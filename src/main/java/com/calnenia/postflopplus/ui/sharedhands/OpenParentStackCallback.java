/*
 * Completion that restarts the activity's own intent as a new task stack that includes its parent
 * activity chain, then finishes the current activity.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.app.TaskStackBuilder;

import com.calnenia.postflopplus.util.Completion;

public class OpenParentStackCallback implements Completion {

    private final ReceiveExternalShareHandLinkActivity activity;

    public OpenParentStackCallback(ReceiveExternalShareHandLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
        // addNextIntentWithParentStack puts the declared parent activities below the intent
        // itself.
        stackBuilder.addNextIntentWithParentStack(activity.getIntent());
        stackBuilder.startActivities();
        activity.finish();
    }

}
