package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;

/**
 * Serves prebuilt page views keyed by position; each page view is also its own item key.
 */
public class EqEvPagerAdapter extends j1.a_2 {
  private Map<Integer, View> pages;

  public EqEvPagerAdapter(Map<Integer, View> pages) {
    this.pages = pages;
  }

  // removes a page from the pager
  @Override
  public final void a(ViewPager container, Object item) {
    container.removeView((View) item);
  }

  // title of the page at the given position
  @Override
  public final CharSequence b(int position) {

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
  public final View c(ViewPager container, int position) {
    synchronized (this) {
      // A position with no entry in pages yields null here.
      View pageToAdd = pages.get(position);
      container.addView(pageToAdd, 0);
      return pageToAdd;
    }
  }

  // whether the page view belongs to the given item
  @Override
  public final boolean d(View view, Object item) {
    return view == item;
  }

  @Override
  public int getCount() {
    synchronized (this) {
      return pages.size();
    }
  }
}
