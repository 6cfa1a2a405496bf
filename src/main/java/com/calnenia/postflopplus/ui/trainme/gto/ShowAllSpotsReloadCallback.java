package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.util.Completion;

public class ShowAllSpotsReloadCallback implements Completion {
    final ShowAllSpotsLoadCallback loadCallback;

    public ShowAllSpotsReloadCallback(ShowAllSpotsLoadCallback resultCallback) {
        this.loadCallback = resultCallback;
    }

    @Override
    public final void onDone() {
        // The retry reloads in the background with a new ShowAllSpotsLoadCallback, so another failure
        // brings the no-connection prompt back.
        loadCallback.activity.runInBackground(
                new ShowAllSpotsSupplier(
                        loadCallback.activity),
                new ShowAllSpotsLoadCallback(loadCallback.activity),
                true
        );
    }
}
