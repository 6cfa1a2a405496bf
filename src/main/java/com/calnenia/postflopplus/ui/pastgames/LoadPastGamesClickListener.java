/*
 * Starts a past-games search: it flags the adapter as searched, shows the full-screen loader, then
 * runs the query on a new PastGamesLoaderThread so the click handler returns at once.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

public class LoadPastGamesClickListener implements View.OnClickListener {
    final SearchPastGamesAdapter adapter;

    public LoadPastGamesClickListener(SearchPastGamesAdapter searchPastGamesAdapter) {
        this.adapter = searchPastGamesAdapter;
    }

    @Override
    public void onClick(View v) {
        SearchPastGamesAdapter.markSearched(adapter);
        SearchPastGamesAdapter.getActivity(adapter).showFullScreenLoading();
        new PastGamesLoaderThread(this).start();
    }
}
