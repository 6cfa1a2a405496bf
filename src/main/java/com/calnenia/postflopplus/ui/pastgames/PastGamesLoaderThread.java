/*
 * Runs the past-games search off the UI thread with the adapter's current criteria. It then posts
 * the resulting list to the activity's UI thread as a PastGamesUiUpdate, which applies it there.
 */
package com.calnenia.postflopplus.ui.pastgames;

import java.util.List;

public class PastGamesLoaderThread extends Thread {
    final LoadPastGamesClickListener clickListener;

    public PastGamesLoaderThread(LoadPastGamesClickListener loadPastGamesClickListener) {
        this.clickListener = loadPastGamesClickListener;
    }

    @Override
    public void run() {
        List playedGames = SearchPastGamesAdapter.getSearchPastGamesService(clickListener.adapter).search(SearchPastGamesAdapter.getCriteria(clickListener.adapter));
        SearchPastGamesAdapter.getActivity(clickListener.adapter).runOnUiThread(new PastGamesUiUpdate(this, playedGames));
    }

}
