/*
 * Redraws an EQ/EV page when a filter toggle becomes checked. The constructor captures everything
 * the redraw needs: the filtered IP/OOP points, pies and aggregated combos, the matching
 * unfiltered "all" sets, the titles, the filter index and the page mode. When the button becomes
 * checked, it first sets the activity's position type to its own and then passes the captured data
 * to the activity's U. Unchecking does nothing.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.training.gto.eqev.ActionEqEvSummary;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPoint;
import com.calnenia.postflopplus.training.gto.eqev.HandEvSummary;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPie;

import java.util.List;

public class EqEvFilterListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * Index of the filter this listener stands for, handed unchanged to U.
   */
  private final int selectedFilterIndex;
  private final List<ActionEqEvSummary> actionResultsForPage;
  private final ViewGroup pageView;
  private final String ipTitle;
  private final String oopTitle;
  private final List<EqEvPoint> ipPoints;
  private final List<EqEvPoint> oopPoints;
  private final EqEvPie ipPie;
  private final EqEvPie oopPie;
  /**
   * The "all" lists and pies are kept next to the filtered ones so U receives both versions.
   */
  private final List<EqEvPoint> allIpPoints;
  private final List<EqEvPoint> allOopPoints;
  private final EqEvPie allIpPie;
  private final EqEvPie allOopPie;
  private final Position positionType;
  private final List<HandEvSummary> ipAggregatedCombos;
  private final List<HandEvSummary> oopAggregatedCombos;
  private final List<HandEvSummary> allIpAggregatedCombos;
  private final List<HandEvSummary> allOopAggregatedCombos;
  private final EqEvMode pageType;
  private EqEvDisplayActivity activity;

  /**
   * Many parameters share a type and are matched only by position. Swapping ipPoints with
   * oopPoints, or an "all" argument with its filtered one, still compiles but draws the wrong
   * side.
   */
  public EqEvFilterListener(EqEvDisplayActivity activity,
                            List<ActionEqEvSummary> actionResultsForPage,
                            ViewGroup pageView,
                            String ipTitle,
                            String oopTitle,
                            List<EqEvPoint> ipPoints,
                            List<EqEvPoint> oopPoints,
                            EqEvPie ipPie,
                            EqEvPie oopPie,
                            int selectedFilterIndex,
                            EqEvMode pageType,
                            List<EqEvPoint> allIpPoints,
                            List<EqEvPoint> allOopPoints,
                            EqEvPie allIpPie,
                            EqEvPie allOopPie,
                            List<HandEvSummary> ipAggregatedCombos,
                            List<HandEvSummary> oopAggregatedCombos,
                            Position positionType,
                            List<HandEvSummary> allIpAggregatedCombos,
                            List<HandEvSummary> allOopAggregatedCombos) {
    this.allIpAggregatedCombos = allIpAggregatedCombos;
    this.allOopAggregatedCombos = allOopAggregatedCombos;
    this.ipAggregatedCombos = ipAggregatedCombos;
    this.oopAggregatedCombos = oopAggregatedCombos;
    this.pageType = pageType;
    this.selectedFilterIndex = selectedFilterIndex;
    this.activity = activity;
    this.actionResultsForPage = actionResultsForPage;
    this.pageView = pageView;
    this.ipTitle = ipTitle;
    this.oopTitle = oopTitle;
    this.ipPoints = ipPoints;
    this.oopPoints = oopPoints;
    this.ipPie = ipPie;
    this.oopPie = oopPie;
    this.allIpPoints = allIpPoints;
    this.allOopPoints = allOopPoints;
    this.allIpPie = allIpPie;
    this.allOopPie = allOopPie;
    this.positionType = positionType;
  }

  @Override
  public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
    // Only the button that becomes checked triggers a redraw; a button losing its check is
    // ignored.
    if (isChecked) {
      // The position type is set on the activity before U runs.
      activity.setActivePositionType(positionType);
      // U takes each title just before its points, unlike the constructor, which takes both titles
      // first.
      activity.U(pageView,
          ipTitle,
          ipPoints,
          oopTitle,
          oopPoints,
          actionResultsForPage,
          ipPie,
          oopPie,
          selectedFilterIndex,
          pageType, allIpPoints, allOopPoints, allIpPie, allOopPie, ipAggregatedCombos, oopAggregatedCombos, allIpAggregatedCombos, allOopAggregatedCombos);
    }
  }
}
