/*
 * Supplies a ViewPager with prebuilt page views from a map keyed by position, and names each tab
 * according to the DetailMode. instantiateItem attaches the stored view and returns that same view
 * as the page key. That is why isViewFromObject compares by identity, and why destroyItem can cast
 * the key back to a View to detach it. The page count is the map's size.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;


import java.util.Map;

public class ScreenPagerAdapter extends PagerAdapter {

    /**
     * Keyed by page position, because getCount reports the map size and instantiateItem looks
     * views up by position.
     */
    private Map<Integer, View> pages;
    private DetailMode screenType;

    public ScreenPagerAdapter(Map<Integer, View> pages, DetailMode screenType) {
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
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        final View view = (View) object;
        container.removeView(view);
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        int titlePos;
        // DETAIL_ONLY titles every position DETAIL. PAST_GAMES puts DETAIL at position 2, with
        // HAND HISTORY, STATS and LEADERBOARD at 0, 1 and 3. Other modes use -1 so no position
        // matches here, and the fixed order DETAIL, STATS, HAND HISTORY, LEADERBOARD applies.
        if (screenType == DetailMode.DETAIL_ONLY) {
            return "DETAIL";
        } else if (screenType == DetailMode.PAST_GAMES) {
            titlePos = 2;
        } else {
            titlePos = -1;
        }

        if (position == titlePos) {
            return "DETAIL";
        } else {
            if (screenType == DetailMode.PAST_GAMES) {
                if (position == 0) {
                    return "HAND HISTORY";
                }
                if (position == 1) {
                    return "STATS";
                }
                if (position == 3) {
                    return "LEADERBOARD";
                }
            } else {
                if (position == 0) {
                    return "DETAIL";
                }
                if (position == 1) {
                    return "STATS";
                }
                if (position == 2) {
                    return "HAND HISTORY";
                }
                if (position == 3) {
                    return "LEADERBOARD";
                }
            }
        }

        // Positions without a title above, such as 4, get an empty title.
        return "";
    }

    @Override
    public final View instantiateItem(final ViewGroup container, final int position) {
        synchronized (this) {
            final View view = pages.get(position);
            container.addView(view, 0);
            return view;
        }
    }
}
