/*
 * Handles the Yes button of the delete dialog. It flags the shared hand as deleted, starts the
 * server delete on a background thread, and shows the overlay that covers the deleted row.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.content.DialogInterface;
import android.view.View;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ShowDeleteDialogListener dialogListener;

    public ConfirmDeleteListener(ShowDeleteDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogListener.velteNix.setDeleted(true);
        new DeleteVelteNixThread(this).start();
        dialogListener.deletedLayer.setVisibility(View.VISIBLE);
        // The listener is attached so that the overlay takes taps without acting on them.
        dialogListener.deletedLayer.setOnClickListener(new ConfirmedDeleteLayerClickListener(this));
    }
}
