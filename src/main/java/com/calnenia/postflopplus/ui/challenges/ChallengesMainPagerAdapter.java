/*
 * Backs the challenges ViewPager with prebuilt views keyed by position. Views are added to and
 * removed from the container as pages come and go, and each view serves as its own page key.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

class ChallengesMainPagerAdapter extends PagerAdapter {

    private Map<Integer, View> pages;

    public ChallengesMainPagerAdapter(Map<Integer, View> pages) {
        this.pages = pages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are fixed by position: 0 is OPEN, 1 is COMPLETED and 2 is PENDING, and any
        // further position gets an empty title. The map's keys must therefore match this tab
        // order.
        if (position == 0) return "OPEN";
        if (position == 1) return "COMPLETED";
        if (position == 2) return "PENDING";
        return "";
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        synchronized (this) {
            View v = pages.get(position);
            collection.addView(v, 0);
            return v;
        }
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
