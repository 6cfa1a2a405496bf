/*
 * Asks for confirmation before clearing the offline download queue. A tap on the cancel button
 * shows a dark dialog. Yes hands off to ClearQueueConfirmListener, which reads the activity back
 * from this listener. No has a null listener and only closes the dialog.
 */
package com.calnenia.postflopplus.ui.offline;

import android.app.AlertDialog;
import android.view.View;

import com.calnenia.postflopplus.R;

public class CancelDownloadClickListener implements View.OnClickListener {

    final OfflineManagementActivity offlineActivity;

    public CancelDownloadClickListener(OfflineManagementActivity offlineActivity) {
        this.offlineActivity = offlineActivity;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(offlineActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setMessage(R.string.offline_management_clear_all_queued_downloads_confirmation_blurb)
                .setPositiveButton(android.R.string.yes, new ClearQueueConfirmListener(this))
                .setNegativeButton(android.R.string.no, null).show();
    }
}
