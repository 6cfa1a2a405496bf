/*
 * Locks the free-user options, then shows an upgrade dialog with the retry-locked blurb and the
 * fixed source tag GTO_RETRY_LOCKED.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.UpgradeDialog;

public class RetryLockedClickListener implements View.OnClickListener {
    final GtoTrainingActivity activity;

    public RetryLockedClickListener(final GtoTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String spotGuidsKey = GtoTrainingActivity.BUNDLE_SPOT_GUIDS;
        // The options are locked before the dialog opens.
        activity.lockOptionsForFreeUser();
        new UpgradeDialog(
                activity,
                activity.getString(R.string.dialog_upgrade_custom_blurb_training_retry_locked),
                "GTO_RETRY_LOCKED"
        ).show();
    }
}
