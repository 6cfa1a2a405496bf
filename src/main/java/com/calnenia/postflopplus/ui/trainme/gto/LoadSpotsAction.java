/*
 * Retry action shown on the no-connection view. When it completes, it reruns the spot catalog
 * fetch in the background and hands the result to a new AllSpotsLoadedCallback for the same list
 * activity.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.util.Completion;

public class LoadSpotsAction implements Completion {
    final AllSpotsLoadedCallback callback;

    public LoadSpotsAction(AllSpotsLoadedCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDone() {
        callback.listActivity.runInBackground(
                new AvailableSpotsSupplier(callback.listActivity), new AllSpotsLoadedCallback(callback.listActivity), true);
    }
}
