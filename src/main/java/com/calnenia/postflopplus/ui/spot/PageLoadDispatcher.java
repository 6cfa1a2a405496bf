/*
 * Runs on the UI thread with a spot summary fetched by SpotDataLoader. It starts a separate
 * background loader for the stats page and for the games page, giving both the same summary.
 */
package com.calnenia.postflopplus.ui.spot;

import com.calnenia.postflopplus.performance.PlayedSpot;

public class PageLoadDispatcher implements Runnable {

    final SpotDataLoader loader;
    final PlayedSpot summary;

    public PageLoadDispatcher(SpotDataLoader loader, PlayedSpot summary) {
        this.loader = loader;
        this.summary = summary;
    }

    @Override
    public void run() {

        // A page can be null; a null page gets no loader, so each page is checked on its own.
        if (this.loader.statsPage != null) {
            new SpotStatsLoader(this.loader.activity, this.summary, this.loader.statsPage).start();
        }

        if (this.loader.gamesPlayedPage != null) {
            new PlayedGamesLoader(this.loader.activity, this.summary, this.loader.gamesPlayedPage).start();
        }

    }

}
