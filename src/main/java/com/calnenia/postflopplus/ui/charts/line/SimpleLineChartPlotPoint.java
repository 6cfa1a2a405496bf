/*
 * Wraps a single y value as a BigDecimal with no x. A long converts exactly, and the BigDecimal
 * overload stores the given instance as is.
 */
package com.calnenia.postflopplus.ui.charts.line;

import java.math.BigDecimal;

public class SimpleLineChartPlotPoint {
    private final BigDecimal yValue;

    public SimpleLineChartPlotPoint(long yValue) {
        this.yValue = new BigDecimal(yValue);
    }

    public SimpleLineChartPlotPoint(BigDecimal yValue) {
        this.yValue = yValue;
    }

    public BigDecimal getyValue() {
        return yValue;
    }
}
