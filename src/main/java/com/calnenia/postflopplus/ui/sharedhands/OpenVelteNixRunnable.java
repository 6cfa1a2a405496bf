/*
 * Runs on the UI thread after a shared-hand fetch and first hides the full-screen loading view. On
 * a null response it shows a failure dialog whose callback rebuilds the parent stack. Otherwise it
 * hands the fetched spot to GtoTrainingActivity through a static field, starts a Home,
 * SharedHandsMain, GtoTraining stack, and finishes the receiving activity.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.HomeActivity;
import com.calnenia.postflopplus.ui.challenges.GenericFailureDialog;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;

import veltenix.VelteNixDetail;

public class OpenVelteNixRunnable implements Runnable {

    private final ShareLinkFetchThread fetchThread;
    private final VelteNixDetail response;

    public OpenVelteNixRunnable(ShareLinkFetchThread fetchThread, VelteNixDetail response) {
        this.fetchThread = fetchThread;
        this.response = response;
    }

    @Override
    public void run() {
        // The loading container may be absent from the layout, hence the null check. Its listener
        // is cleared before the view is hidden.
        View fullScreenLoadingView = fetchThread.activity.findViewById(R.id.full_screen_loading_container);
        if (fullScreenLoadingView != null) {
            fullScreenLoadingView.setOnClickListener(null);
            fullScreenLoadingView.setVisibility(View.GONE);
        }
        // A null response means nothing was fetched. The dialog's OpenParentStackCallback rebuilds
        // the parent stack and finishes this activity.
        if (response == null) {
            new GenericFailureDialog(fetchThread.activity, "FAILED TO FETCH HAND",
                    "Could not load shared hand. Please try again.",
                    new OpenParentStackCallback(fetchThread.activity)).show();
            return;
        }

        Intent homeIntent = new Intent(fetchThread.activity, HomeActivity.class);
        Intent membersIntent = new Intent(fetchThread.activity, SharedHandsMainActivity.class);

        // Set before startActivities so the static spot is already in place when
        // GtoTrainingActivity is created. The extra below flags shared-hand mode.
        GtoTrainingActivity.preLoadedQuickstartSpot = response.getSpot();

        Intent gtoTrainingIntent = new Intent(fetchThread.activity, GtoTrainingActivity.class);
        gtoTrainingIntent.putExtra(GtoTrainingActivity.BUNDLE_SHARED_HAND_MODE, true);

        // Intents are stacked in order, so Back from training leads to the shared hands list and
        // then to home.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(fetchThread.activity);
        stackBuilder.addNextIntent(homeIntent);
        stackBuilder.addNextIntent(membersIntent);
        stackBuilder.addNextIntent(gtoTrainingIntent);
        stackBuilder.startActivities();

        fetchThread.activity.finish();
    }
}
