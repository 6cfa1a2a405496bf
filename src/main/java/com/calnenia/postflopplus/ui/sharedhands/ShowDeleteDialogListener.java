/*
 * Shows a confirmation dialog when the delete control of a shared-hand row is tapped. Only the
 * positive button acts, through ConfirmDeleteListener, which reads this object's adapter, hand and
 * overlay fields.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.app.AlertDialog;
import android.view.View;

import com.calnenia.postflopplus.R;
import veltenix.VelteNix;

public class ShowDeleteDialogListener implements View.OnClickListener {
    final SharedHandsAdapter adapter;
    final VelteNix velteNix;
    final View deletedLayer;

    public ShowDeleteDialogListener(SharedHandsAdapter adapter, VelteNix velteNix, View deletedLayer) {
        this.adapter = adapter;
        this.velteNix = velteNix;
        this.deletedLayer = deletedLayer;
    }

    @Override
    public final void onClick(View v) {
        // A null negative listener means No just dismisses the dialog and leaves the hand
        // untouched.
        new AlertDialog.Builder(SharedHandsAdapter.getActivity(adapter), AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setTitle(R.string.sharedhands_delete_title)
                .setMessage(R.string.sharedhands_delete_blurb)
                .setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this))
                .setNegativeButton(android.R.string.no, null).show();
    }
}
