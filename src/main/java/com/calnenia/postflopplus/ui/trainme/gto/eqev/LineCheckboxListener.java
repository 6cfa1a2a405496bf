/*
 * Listener for the line chart checkbox on one page. When toggled, it switches every other checkbox
 * on the page to its off state and selects the line chart for this page type. It then re-renders
 * the page from the data captured when the listener was built.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.view.ViewGroup;

import com.calnenia.postflopplus.training.gto.eqev.EqEvPie;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

import java.util.List;

public class LineCheckboxListener implements ValvirexRoundedRectCheckboxListener {

  final EqEvDisplayActivity activity;
  /**
   * All checkboxes on the same page. The loop compares them by reference, so this list must hold
   * the same view object as lineCheckbox for that box to be left alone.
   */
  final List<ValvirexRoundedRectCheckboxView> checkboxViews;
  final ValvirexRoundedRectCheckboxView lineCheckbox;
  final EqEvMode pageType;
  final ViewGroup pageView;
  final String ipTitle;
  final List allIpPoints;
  final String oopTitle;
  final List allOopPoints;
  final List actionResultsForPage;
  final EqEvPie allIpPie;
  final EqEvPie allOopPie;
  final List allIpAggregatedCombos;
  final List allOopAggregatedCombos;

  public LineCheckboxListener(EqEvDisplayActivity activity, List<ValvirexRoundedRectCheckboxView> checkboxViews, ValvirexRoundedRectCheckboxView lineCheckbox, EqEvMode pageType, ViewGroup pageView, String ipTitle, List allIpPoints, String oopTitle, List allOopPoints, List actionResultsForPage, EqEvPie allIpPie, EqEvPie allOopPie, List allIpAggregatedCombos, List allOopAggregatedCombos) {
    this.activity = activity;
    this.checkboxViews = checkboxViews;
    this.lineCheckbox = lineCheckbox;
    this.pageType = pageType;
    this.pageView = pageView;
    this.ipTitle = ipTitle;
    this.allIpPoints = allIpPoints;
    this.oopTitle = oopTitle;
    this.allOopPoints = allOopPoints;
    this.actionResultsForPage = actionResultsForPage;
    this.allIpPie = allIpPie;
    this.allOopPie = allOopPie;
    this.allIpAggregatedCombos = allIpAggregatedCombos;
    this.allOopAggregatedCombos = allOopAggregatedCombos;
  }

  @Override
  public final void onToggled(boolean isOn) {
    for (ValvirexRoundedRectCheckboxView checkboxView : checkboxViews) {
      if (checkboxView != lineCheckbox) {
        checkboxView.showOffState();
      }
    }
    // The line chart is selected together with this page's type before the page is redrawn.
    EqEvDisplayActivity.getChartSelector(activity).select(EqEvChartType.LINE, pageType);
    // Each data set fills both of its paired slots, and the numeric argument is 0, so the page is
    // drawn again from the same data the listener was built with.
    activity.renderPage(pageView, ipTitle, allIpPoints, oopTitle, allOopPoints, actionResultsForPage, allIpPie, allOopPie, 0, pageType, allIpPoints, allOopPoints, allIpPie, allOopPie, allIpAggregatedCombos, allOopAggregatedCombos, allIpAggregatedCombos, allOopAggregatedCombos);
  }
}
