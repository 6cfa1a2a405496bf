package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

/**
 * Serves prebuilt page views keyed by position; each page view is also its own item key.
 */
public class EqEvPagerAdapter extends PagerAdapter {
  private Map<Integer, View> pages;

  public EqEvPagerAdapter(Map<Integer, View> pages) {
    this.pages = pages;
  }

  // removes a page from the pager
  @Override
  public final void destroyItem(ViewGroup container, int position, Object item) {
    container.removeView((View) item);
  }

  // title of the page at the given position
  @Override
  public final CharSequence getPageTitle(int position) {

    if(position == 0) {
      return "EQ";
    }
    if(position == 1) {
      return "EV";
    }
    if(position == 2) {
      return "EQ vs EV";
    }

    // Positions past 2 get an empty title.
    return "";
  }

  // adds the page at the given position to the pager
  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    synchronized (this) {
      // A position with no entry in pages yields null here.
      View pageToAdd = pages.get(position);
      container.addView(pageToAdd, 0);
      return pageToAdd;
    }
  }

  // whether the page view belongs to the given item
  @Override
  public final boolean isViewFromObject(View view, Object item) {
    return view == item;
  }

  @Override
  public int getCount() {
    synchronized (this) {
      return pages.size();
    }
  }
}
