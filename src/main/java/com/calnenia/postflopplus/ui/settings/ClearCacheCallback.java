package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.ui.util.ResultCallback;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ClearCacheCallback implements ResultCallback {

    final ClearCacheClickListener clickListener;

    @Override
    public final void onResult(Object ignoredValue) {
        j5.l_2.e(this.clickListener.settings_data_clear_cache, "Cache cleared", -1).f();
    }

}
