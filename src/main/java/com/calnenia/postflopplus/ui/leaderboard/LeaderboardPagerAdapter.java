/*
 * Pager adapter over a map from page index to prebuilt view. The pager adds a page's view into its
 * container when asked and removes it when done, and each view serves as its own page key.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

public class LeaderboardPagerAdapter extends PagerAdapter {

    final private Map<Integer, View> pages;

    public LeaderboardPagerAdapter(final Map<Integer, View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // Reads of the map are made while holding the adapter's own lock. destroyItem does not
        // touch the map and takes no lock.
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are fixed by index: 0 is weekly, 1 is monthly and 2 is all time, and any other
        // index gets an empty title.
        if (position == 0) {
            return "WEEKLY";
        } else if (position == 1) {
            return "MONTHLY";
        } else if (position == 2) {
            return "ALL TIME";
        }
        return "";
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        synchronized (this) {
            final View view = pages.get(position);
            // Returning the view itself is what lets isViewFromObject match pages by identity.
            container.addView(view, 0);
            return view;
        }
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }
}
