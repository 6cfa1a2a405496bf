/*
 * Shows the incompatible-version error for a share-hand link fetch. It touches views, so it must
 * run on the main thread. It removes the loading overlay set up by
 * ReceiveExternalShareHandLinkActivity, then shows a failure dialog that closes through
 * OpenParentStackCallback.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.challenges.GenericFailureDialog;

public class ShowIncompatibleVersionErrorRunnable implements Runnable {

    /**
     * Only the thread's activity field is read, to reach views, strings and the dialog context.
     */
    final ShareLinkFetchThread thread;

    public ShowIncompatibleVersionErrorRunnable(ShareLinkFetchThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {

        final View loadingContainer = thread.activity.findViewById(R.id.full_screen_loading_container);
        // The null check mirrors the one used when the overlay was shown; the listener is cleared
        // and the overlay hidden together.
        if (loadingContainer != null) {
            loadingContainer.setOnClickListener(null);
            loadingContainer.setVisibility(View.GONE);
        }

        final String incompatibleVersionMessage = thread.activity.getString(R.string.error_message_incompatible_version);
        final GenericFailureDialog dialog = new GenericFailureDialog(thread.activity, "FAILED TO FETCH HAND", incompatibleVersionMessage, new OpenParentStackCallback(thread.activity));
        dialog.show();
    }
}
