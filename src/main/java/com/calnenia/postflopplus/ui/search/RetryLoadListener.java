/*
 * Retry action handed to the no-connection display. On completion it starts a fresh background
 * spot load for the same activity with a new SpotsLoadedCallback, repeating the flow begun in
 * onCreate.
 */
package com.calnenia.postflopplus.ui.search;

import com.calnenia.postflopplus.util.Completion;

public class RetryLoadListener implements Completion {

    final SpotsLoadedCallback spotsLoadedCallback;

    public RetryLoadListener(SpotsLoadedCallback spotsLoadedCallback) {
        this.spotsLoadedCallback = spotsLoadedCallback;
    }

    @Override
    public final void onDone() {
        SearchSpotsActivity activity = spotsLoadedCallback.activity;
        activity.runInBackground(new SpotsLoader(activity), new SpotsLoadedCallback(activity), true);
    }
}
