/*
 * Hides the extended floating action button container while the games-played page or the
 * leaderboard page is selected, and shows it on any other page. Only page selection matters; the
 * two scroll callbacks do nothing.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;

public class SpotPageChangeListener implements ViewPager.OnPageChangeListener {

    final SpotDetailActivity activity;
    final int leaderboardPageIndex;
    final int gamesPlayedPageIndex;

    /**
     * The games index comes before the leaderboard index, the reverse of the field order. Both are
     * tested the same way, so swapping them does not change behaviour.
     */
    public SpotPageChangeListener(SpotDetailActivity activity, int gamesPlayedPageIndex, int leaderboardPageIndex) {

        this.activity = activity;
        this.gamesPlayedPageIndex = gamesPlayedPageIndex;
        this.leaderboardPageIndex = leaderboardPageIndex;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //Nothing
    }

    @Override
    public void onPageSelected(int position) {

        // With games at index 1 and the leaderboard at index 2, selecting 0 shows the container
        // and selecting 1 or 2 hides it.
        if (position == this.gamesPlayedPageIndex || this.leaderboardPageIndex == position) {
            this.activity.findViewById(R.id.extended_fab_container).setVisibility(View.GONE);
        } else {
            this.activity.findViewById(R.id.extended_fab_container).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //Nothing
    }

}
