/*
 * Backs a ViewPager with prebuilt page views held in a map keyed by position. Each view is added
 * to the container when its page is instantiated and removed when it is destroyed, and the view
 * itself serves as the page key. No pager state is saved or restored.
 */
package com.calnenia.postflopplus.ui.billing;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

public class UpgradePropositionViewPagerAdapter extends PagerAdapter {

    private final Map<Integer, View> pages;

    public UpgradePropositionViewPagerAdapter(Map<Integer, View> pages) {
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        synchronized (this) {
            // Expects a view for every position from 0 to size minus one; a gap in the keys would
            // hand null to addView.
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
    public int getCount() {
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
