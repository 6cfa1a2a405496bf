/*
 * Click handler for the clear-cache setting that hands ClearCacheTask and ClearCacheCallback to
 * the activity's background runner; both reach the activity and view through this listener.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ClearCacheClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    final View settings_data_clear_cache;

    @Override
    public final void onClick(View v) {
        this.activity.runInBackground(
                new ClearCacheTask(this),
                new ClearCacheCallback(this),
                true);
    }

}
