/*
 * Pages a map of views keyed by position, under tabs titled by SpotFormatTabbedPageLabel items.
 * fromSpotFormats keeps only the requested formats, in SpotFormat.getAllOrdered order, so tab i
 * takes the label of the i-th kept format and page i is expected to show that format. The page
 * count follows the map, not the tab list.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calnenia.postflopplus.spots.SpotFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*

DOCS: tabs are the given spot formats, in the order of SpotFormat.getAllOrdered()

 */

public class SpotFormatsTabbedPagerAdapter extends PagerAdapter {

    private Map<Integer, View> pages;
    private List<SpotFormatTabbedPageLabel> orderedTabs;

    /**
     * Formats in the set that getAllOrdered does not return get no tab; each kept SpotFormat
     * serves directly as its own label.
     */
    public static SpotFormatsTabbedPagerAdapter fromSpotFormats(Map<Integer, View> pages, Set<SpotFormat> spotFormats) {
        List<SpotFormatTabbedPageLabel> tabs = new ArrayList<>();
        for (SpotFormat spotFormatEntry : SpotFormat.getAllOrdered()) {
            if (spotFormats.contains(spotFormatEntry)) {
                tabs.add(spotFormatEntry);
            }
        }
        return new SpotFormatsTabbedPagerAdapter(pages, tabs);
    }

    public SpotFormatsTabbedPagerAdapter(Map<Integer, View> pages, List<SpotFormatTabbedPageLabel> tabs) {
        this.pages = pages;
        // The tab list is copied, so later changes to the caller's list do not alter the titles;
        // pages is kept by reference.
        this.orderedTabs = new ArrayList<>(tabs);
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions with no matching label, such as when the map holds more pages than there are
        // tabs, get an empty title.
        if (orderedTabs.size() > position) {
            return orderedTabs.get(position).getLabel();
        }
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
