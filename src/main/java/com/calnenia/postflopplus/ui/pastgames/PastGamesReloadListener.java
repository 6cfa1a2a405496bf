/*
 * When the no-connection view reports done, starts the past-games load again in the background
 * with a fresh AllSpotsSupplier and a new PastGamesLoadCallback for the same activity.
 */
package com.calnenia.postflopplus.ui.pastgames;

import com.calnenia.postflopplus.util.Completion;

public class PastGamesReloadListener implements Completion {

    final PastGamesLoadCallback callback;

    public PastGamesReloadListener(PastGamesLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDone() {
        callback.activity.runInBackground(
                new AllSpotsSupplier(callback.activity),
                new PastGamesLoadCallback(callback.activity),
                true);
    }

}
