package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.util.Completion;

public class ShowAllSpotsReloadCallback implements Completion {
    final SpotLoadCallback2 loadCallback;

    public ShowAllSpotsReloadCallback(SpotLoadCallback2 resultCallback) {
        this.loadCallback = resultCallback;
    }

    @Override
    public final void onDone() {
        // The retry reloads in the background with a new SpotLoadCallback2, so another failure
        // brings the no-connection prompt back.
        loadCallback.activity.runInBackground(
                new ShowAllSpotsSupplier(
                        loadCallback.activity),
                new SpotLoadCallback2(loadCallback.activity),
                true
        );
    }
}
