/*
 * Last step of a past-games search, run on the UI thread: it gives the found games to the adapter,
 * hides the full-screen loader shown when the search began, then notifies the adapter's
 * search-finished listener.
 */
package com.calnenia.postflopplus.ui.pastgames;

import java.util.List;

public class PastGamesUiUpdate implements Runnable {
    final List playedGames;
    final PastGamesLoaderThread loaderThread;

    public PastGamesUiUpdate(PastGamesLoaderThread loaderThread, List playedGames) {
        this.loaderThread = loaderThread;
        this.playedGames = playedGames;
    }

    @Override
    public void run() {
        loaderThread.clickListener.adapter.setSearchResults(playedGames);
        SearchPastGamesAdapter.getActivity(loaderThread.clickListener.adapter).hideFullScreenLoading();
        SearchPastGamesAdapter.getSearchFinishedListener(loaderThread.clickListener.adapter).onDone();
    }
}
