/*
 * Bundles the points of one plotted line with the color resource id used to draw it. The list
 * reference is stored as given, so later changes to that list show through getPlotPoints.
 */
package com.calnenia.postflopplus.ui.charts.line;

import java.util.List;

public class MultiLineChartConfiguration {
    private final List<MultiLineChartPlotPoint> plotPoints;
    private final int lineColorResourceId;
    public MultiLineChartConfiguration(List<MultiLineChartPlotPoint> plotPoints, int lineColorResourceId) {
        this.plotPoints = plotPoints;
        this.lineColorResourceId = lineColorResourceId;
    }

    public List<MultiLineChartPlotPoint> getPlotPoints() {
        return plotPoints;
    }

    public int getLineColorResourceId() {
        return lineColorResourceId;
    }
}
