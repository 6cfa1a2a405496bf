/*
 * Dialog click listener that ends the training session on the held GtoTrainingActivity; the button
 * index is not checked.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.DialogInterface;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final GtoTrainingActivity activity;

    public ConfirmDialogClickListener(GtoTrainingActivity gtoTrainingActivity) {
        this.activity = gtoTrainingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GtoTrainingActivity.finishTraining(activity);
    }
}
