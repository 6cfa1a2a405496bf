/*
 * Supplies the fixed label "ALL" for the tab of the first, overall page in the performance
 * screen's pager.
 */
package com.calnenia.postflopplus.ui.performance;

import com.calnenia.postflopplus.ui.spot.TabLabel;

public class AllSpotsTab implements TabLabel {
    final PerformanceLoadCallback loadCallback;

    public AllSpotsTab(PerformanceLoadCallback performanceLoadCallback) {
        this.loadCallback = performanceLoadCallback;
    }

    @Override
    public String getLabel() {
        return "ALL";
    }
}
