/*
 * Pager adapter that serves prebuilt page views from a map keyed by position. It adds a view to
 * the pager container on demand and removes it when the pager discards that page.
 */
package com.calnenia.postflopplus.ui.billing;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

public class OfferPagerAdapter extends PagerAdapter {

	private final Map<Integer, View> pages;

	public OfferPagerAdapter(Map<Integer, View> pages) {
		this.pages = pages;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so an identity comparison matches a view to its
		// page.
		return view == object;
	}

	@Override
	public int getCount() {
		// getCount and instantiateItem both lock on the adapter while they read the map.
		synchronized (this) {
			return pages.size();
		}
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		synchronized (this) {
			// Every position from 0 to getCount()-1 must be a key in the map, because get returns
			// null for a missing key.
			View view = pages.get(position);
			// Index 0 inserts the view before the container's existing children.
			container.addView(view, 0);
			return view;
		}
	}
}
