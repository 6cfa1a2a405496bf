/*
 * Positive-button handler of the confirmation dialog: it runs DeleteDownloadedSpotsTask in the
 * background and then DeleteDownloadedSpotsCallback, both of which reach the settings activity and
 * view through this listener.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.DialogInterface;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DeleteDownloadedSpotsConfirmListener implements DialogInterface.OnClickListener {

    final DeleteDownloadedSpotsClickListener clickListener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.clickListener.activity.runInBackground(
                new DeleteDownloadedSpotsTask(this),
                new DeleteDownloadedSpotsCallback(this),
                true);
    }

}
