/*
 * Returns the leaderboard page to its loading state by showing the progress spinner and emptying
 * the main content container. It edits views, so it is meant to run on the UI thread.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.view.ViewGroup;

import com.calnenia.postflopplus.R;

public class LeaderboardResetter implements Runnable {

    final SpotDetailActivity activity;
    final View leaderboardPage;

    public LeaderboardResetter(SpotDetailActivity activity, View leaderboardPage) {
        this.activity = activity;
        this.leaderboardPage = leaderboardPage;
    }

    @Override
    public void run() {

        //Enable spinner
        this.leaderboardPage.findViewById(R.id.leaderboard_in_progress_container).setVisibility(View.VISIBLE);

        //Reset content
        ViewGroup mainContent = this.leaderboardPage.findViewById(R.id.leaderboard_main_content);
        // Removing every child leaves an empty container for whatever is added next.
        mainContent.removeAllViews();

    }

}
