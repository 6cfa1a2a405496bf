/*
 * Hands pre-built page views from a map keyed by position to a ViewPager and titles the first
 * three pages. instantiateItem adds the stored view and returns it as the page key, and
 * destroyItem removes that same view. isViewFromObject then matches pages by identity.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

class LeaderboardMainPagerAdapter extends PagerAdapter {
    private Map<Integer, View> pages;

    public LeaderboardMainPagerAdapter(Map<Integer, View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // The count is the map size, so the keys must run 0 to size-1 or instantiateItem will look
        // up a missing page.
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "WEEKLY";
        } else if (position == 1) {
            return "MONTHLY";
        } else if (position == 2) {
            return "ALL TIME";
        }
        // Any position past 2 gets an empty title.
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        synchronized (this) {
            View page = pages.get(position);
            // Index 0 inserts the page at the front of the container's children, not at the end.
            container.addView(page, 0);
            return page;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
