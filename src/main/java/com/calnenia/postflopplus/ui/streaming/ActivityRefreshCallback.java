/*
 * Value supplier for the refresh menu action: it triggers the activity's live schedule refresher
 * and returns null.
 */
package com.calnenia.postflopplus.ui.streaming;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class ActivityRefreshCallback implements ValueSupplier {
    final ValvirexTvActivity activity;

    public ActivityRefreshCallback(ValvirexTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        ValvirexTvActivity.getLiveRefresher(activity).refresh();
        return null;
    }
}
