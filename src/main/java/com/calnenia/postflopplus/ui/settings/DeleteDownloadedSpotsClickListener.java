/*
 * Click handler for the delete-all-downloaded-spots setting that first asks for confirmation in a
 * dark-themed dialog with a title and message taken from string resources.
 */
package com.calnenia.postflopplus.ui.settings;

import android.app.AlertDialog;
import android.view.View;

import com.calnenia.postflopplus.R;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DeleteDownloadedSpotsClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    final View settings_downloaded_spots_delete_all;

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(this.activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setTitle(R.string.settings_downloaded_spots_delete_all_title)
                .setMessage(R.string.settings_downloaded_spots_delete_all_body)
                .setPositiveButton(android.R.string.yes, new DeleteDownloadedSpotsConfirmListener(this))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

}
