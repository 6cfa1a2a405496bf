/*
 * Responds when a compound button becomes checked by making this listener's position type the
 * activity's active one, then redrawing the page. The redraw uses the data captured at
 * construction: titles, points, pies, aggregated combos, action results, filter index and mode.
 * Each instance is therefore tied to one PositionType and one snapshot of that data. Unchecking
 * does nothing, so when one button loses its check as another gains it, only the newly checked
 * button's listener renders.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.calnenia.postflopplus.performance.PositionType;
import com.calnenia.postflopplus.training.gto.eqev.EqEvAggregatedCombo;
import com.calnenia.postflopplus.training.gto.eqev.EqEvForActionResultPage;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPie;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPoint;

import java.util.List;

class RangeChartPositionTypeOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The plain and the all-prefixed lists of points, pies and combos are kept side by side and
     * both handed to renderPage.
     */
    private final List<EqEvAggregatedCombo> allIpAggregatedCombos;
    private final List<EqEvAggregatedCombo> allOopAggregatedCombos;
    private final List<EqEvAggregatedCombo> ipAggregatedCombos;
    private final List<EqEvAggregatedCombo> oopAggregatedCombos;
    private final EqEvMode pageType;
    private final int selectedFilterIndex;
    /**
     * The activity whose active position type is set and whose renderPage draws the page.
     */
    private EqEvDisplayActivity activity;
    private final List<EqEvForActionResultPage> actionResultsForPage;
    private final ViewGroup pageView;
    private final String ipTitle;
    private final String oopTitle;
    private final List<EqEvPoint> ipPoints;
    private final List<EqEvPoint> oopPoints;
    private final EqEvPie ipPie;
    private final EqEvPie oopPie;
    private final List<EqEvPoint> allIpPoints;
    private final List<EqEvPoint> allOopPoints;
    private final EqEvPie allIpPie;
    private final EqEvPie allOopPie;
    private final PositionType positionType;


    /**
     * Takes twenty arguments, four of them List<EqEvPoint>, four List<EqEvAggregatedCombo> and
     * four EqEvPie. The all-prefixed combo lists come after positionType, so swapping two
     * same-typed arguments still compiles but stores the wrong list.
     */
    public RangeChartPositionTypeOnCheckedChangeListener(EqEvDisplayActivity activity, List<EqEvForActionResultPage> actionResultsForPage, ViewGroup pageView, String ipTitle, String oopTitle, List<EqEvPoint> ipPoints, List<EqEvPoint> oopPoints, EqEvPie ipPie, EqEvPie oopPie, int selectedFilterIndex, EqEvMode pageType,
                                                         List<EqEvPoint> allIpPoints, List<EqEvPoint> allOopPoints, EqEvPie allIpPie, EqEvPie allOopPie, List<EqEvAggregatedCombo> ipAggregatedCombos, List<EqEvAggregatedCombo> oopAggregatedCombos, PositionType positionType, List<EqEvAggregatedCombo> allIpAggregatedCombos, List<EqEvAggregatedCombo> allOopAggregatedCombos) {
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
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked transition does work; a button becoming unchecked triggers no render.
        if (isChecked) {
            // Set before renderPage runs, so anything read during rendering already sees the new
            // active position type.
            activity.setActivePositionType(positionType);
            // renderPage takes ipTitle, ipPoints, oopTitle, oopPoints, unlike the constructor's
            // ipTitle, oopTitle order; combo lists follow as ip, oop, then all ip, all oop.
            activity.renderPage(pageView, ipTitle, ipPoints, oopTitle, oopPoints, actionResultsForPage, ipPie, oopPie,
                    selectedFilterIndex, pageType, allIpPoints, allOopPoints, allIpPie, allOopPie, ipAggregatedCombos, oopAggregatedCombos, allIpAggregatedCombos, allOopAggregatedCombos);
        }
    }
}
