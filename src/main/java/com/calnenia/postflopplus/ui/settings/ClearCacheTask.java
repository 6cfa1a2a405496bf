/*
 * Background job that calls clearAll on the activity's web service cache service and returns null,
 * since the callback ignores the value.
 */
package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ClearCacheTask implements ValueSupplier {

    final ClearCacheClickListener clickListener;

    @Override
    public final Object get() {
        SettingsActivity.getWebServiceCacheService(this.clickListener.activity).clearAll();
        return null;
    }

}
