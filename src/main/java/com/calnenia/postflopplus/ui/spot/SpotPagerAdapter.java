/*
 * Supplies ViewPager pages from a map keyed by position and titles from an ordered list of tab
 * labels. create() orders the given tabs by GameType.getAllOrdered() and drops any value that is
 * not a game type in that order. The page count comes from the map and the titles from the list,
 * so the two must line up by position.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.valvirex.spot.GameType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpotPagerAdapter extends PagerAdapter {

    private Map<Integer, View> pages;
    private List<TabLabel> orderedTabs;

    public SpotPagerAdapter(Map<Integer, View> pages, List<TabLabel> orderedTabs) {
        this.pages = pages;
        // The list is copied, so later changes to the caller's list do not alter the titles.
        this.orderedTabs = new ArrayList<>(orderedTabs);
    }

    /**
     * The raw types carry rules: map keys must be Integer positions and set members must equal
     * GameType values, or the lookups miss. If getAllOrdered returns A, B, C and the set holds C
     * and A, the titles become A then C.
     */
    public static SpotPagerAdapter create(HashMap pages, Set tabs) {

        List<TabLabel> orderedTabs = new ArrayList<>();

        List<GameType> allTabs = GameType.getAllOrdered();
        for (GameType tab : allTabs) {
            if (tabs.contains(tab)) {
                orderedTabs.add(tab);
            }
        }

        // The map is stored without copying, so the caller's map stays the page source.
        SpotPagerAdapter adapter = new SpotPagerAdapter(pages, orderedTabs);

        return adapter;

    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object o) {
        // The page is removed from the pager but kept in the map, so instantiateItem can add the
        // same view back later.
        viewPager.removeView((View) o);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Positions past the ordered tabs return an empty title instead of throwing.
        if (this.orderedTabs.size() > i) {
            TabLabel gameType = this.orderedTabs.get(i);
            return gameType.getLabel();
        } else {
            return "";
        }
    }

    @Override
    public int getCount() {
        // getCount and instantiateItem both lock on the adapter itself, so a read of the map
        // inside one cannot overlap a read inside the other.
        synchronized (this) {
            return this.pages.size();
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return view == o;
    }

    @Override
    public final View instantiateItem(ViewGroup viewPager, int i) {

        synchronized (this) {

            // The map must hold a view for every position below getCount. A missing entry gives
            // null, and addView rejects a null child.
            View screen = this.pages.get(i);

            // Child index 0 puts each newly added page first among the pager's children.
            viewPager.addView(screen, 0);

            return screen;

        }

    }

}
