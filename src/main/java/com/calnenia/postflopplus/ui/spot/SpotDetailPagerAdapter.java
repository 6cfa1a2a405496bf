/*
 * Feeds a ViewPager with prebuilt views held in a map keyed by page position, and titles each tab
 * according to the screen type. instantiateItem adds the view for a position to the container and
 * returns that view itself as the page key. destroyItem removes that key from the container, and
 * isViewFromObject compares against it by identity. The count comes from the map's size while
 * lookup is by position, so the keys are expected to run from 0 to size minus one.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

/*

DOCS: page titles depend on the screen type
    PAST_GAMES: hand history, stats, detail, leaderboard
    otherwise:  detail, stats, hand history, leaderboard
    DETAIL_ONLY: every page is titled detail

 */


class SpotDetailPagerAdapter extends PagerAdapter {

    private Map<Integer, View> pages;
    private SpotDetailScreenType screenType;

    /**
     * The map is kept by reference, not copied, so later changes the caller makes to it are seen
     * here.
     */
    public SpotDetailPagerAdapter(Map<Integer, View> pages, SpotDetailScreenType screenType) {
        this.pages = pages;
        this.screenType = screenType;
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // DETAIL_ONLY titles every position DETAIL, even past 3. DETAIL_STARTING takes the final
        // branch, so at position 2 it shows HAND HISTORY where PAST_GAMES shows DETAIL.
        if (screenType == SpotDetailScreenType.DETAIL_ONLY) {
            return "DETAIL";
        } else if (screenType == SpotDetailScreenType.PAST_GAMES) {
            if (position == 0) {
                return "HAND HISTORY";
            } else if (position == 1) {
                return "STATS";
            } else if (position == 2) {
                return "DETAIL";
            } else if (position == 3) {
                return "LEADERBOARD";
            }
        } else {
            if (position == 0) {
                return "DETAIL";
            } else if (position == 1) {
                return "STATS";
            } else if (position == 2) {
                return "HAND HISTORY";
            } else if (position == 3) {
                return "LEADERBOARD";
            }
        }
        // Reached only for positions outside 0 to 3 when the type is not DETAIL_ONLY.
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        synchronized (this) {
            View view = pages.get(position);
            container.addView(view, 0);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
