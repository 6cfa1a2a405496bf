/*
 * Smoothly scrolls the callback's RecyclerView down by a distance read from a dimension resource
 * through the callback's activity.
 */
package com.calnenia.postflopplus.ui.pastgames;

import com.calnenia.postflopplus.R;

public class ScrollDownRunnable implements Runnable {

    final SearchCompletedCallback callback;

    // Scrolls the results list down once a search has completed
    public ScrollDownRunnable(SearchCompletedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // getDimensionPixelSize converts the dimen to pixels for the current screen density; an x
        // offset of 0 makes the scroll purely vertical.
        callback.recyclerView.smoothScrollBy(0, callback.activity.getResources().getDimensionPixelSize(R.dimen.search_past_games_search_completed_scroll_down));
    }
}
