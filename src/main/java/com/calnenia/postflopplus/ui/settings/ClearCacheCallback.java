/*
 * Completion callback for the clear-cache job: it ignores the result and shows a short "Cache
 * cleared" snackbar anchored on the clear-cache view held by the click listener.
 */
package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.ui.util.ResultCallback;

import com.google.android.material.snackbar.Snackbar;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ClearCacheCallback implements ResultCallback {

    final ClearCacheClickListener clickListener;

    @Override
    public final void onResult(Object ignoredValue) {
        Snackbar.make(this.clickListener.settings_data_clear_cache, "Cache cleared", Snackbar.LENGTH_SHORT).show();
    }

}
