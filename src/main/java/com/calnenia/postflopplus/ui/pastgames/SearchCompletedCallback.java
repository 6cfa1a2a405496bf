/*
 * A Completion that, when onDone fires, queues a ScrollDownRunnable on the stored RecyclerView;
 * the runnable reads both fields kept here.
 */
package com.calnenia.postflopplus.ui.pastgames;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.util.Completion;

public class SearchCompletedCallback implements Completion {

    final SearchPastGamesActivity activity;
    final RecyclerView recyclerView;

    public SearchCompletedCallback(SearchPastGamesActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDone() {
        // post defers the scroll to the view's message queue, so it runs on the UI thread after
        // work already queued there rather than inside onDone.
        recyclerView.post(new ScrollDownRunnable(this));
    }
}
