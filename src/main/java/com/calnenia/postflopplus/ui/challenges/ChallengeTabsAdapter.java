/*
 * ViewPager adapter over a fixed map of pre-built page views keyed by position. Pages are added to
 * and removed from the pager rather than inflated, and each page's key object is the view itself.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

public class ChallengeTabsAdapter extends PagerAdapter {
    private Map<Integer, View> pages;

    public ChallengeTabsAdapter(Map<Integer, View> pages) {
        this.pages = pages;
    }

    @Override
    public final void destroyItem(ViewGroup pager, int position, Object page) {
        // The page object is the view returned by instantiateItem, so the cast to View holds.
        pager.removeView((View) page);
    }

    @Override
    public int getCount() {
        // getCount and instantiateItem both lock on the adapter while they read the map.
        synchronized (this) {
            return this.pages.size();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        // Titles are fixed for positions 0 to 2; any other position gets an empty title.
        if (position == 0) {
            title = "OPEN";
        } else if (position == 1) {
            title = "COMPLETED";
        } else if (position == 2) {
            title = "PENDING";
        } else {
            title = "";
        }

        return title;
    }

    @Override
    public final View instantiateItem(ViewGroup pager, int position) {
        synchronized (this) {
            // Positions are looked up directly as keys, so pages must be stored under 0 to
            // getCount() - 1.
            View page = pages.get(position);
            pager.addView(page, 0);
            return page;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object page) {
        // instantiateItem returns the view itself, so an identity comparison is enough.
        return view == page;
    }
}
