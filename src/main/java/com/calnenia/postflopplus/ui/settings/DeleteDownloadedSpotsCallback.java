/*
 * Completion callback for deleting downloaded spots: it shows a snackbar confirming the deletion,
 * anchored on the delete-all view, which it reaches through the confirm listener and its click
 * listener.
 */
package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.ui.util.ResultCallback;

import com.google.android.material.snackbar.Snackbar;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DeleteDownloadedSpotsCallback implements ResultCallback {

    final DeleteDownloadedSpotsConfirmListener confirmListener;

    @Override
    public final void onResult(Object value) {
        Snackbar.make(this.confirmListener.clickListener.settings_downloaded_spots_delete_all,
                "All pre-downloaded spots deleted.",
                -1).show();
    }

}
