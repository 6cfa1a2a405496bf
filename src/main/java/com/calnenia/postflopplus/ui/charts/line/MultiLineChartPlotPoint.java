/*
 * Stores one x/y point as BigDecimals. The constructor takes x first and then y.
 */
package com.calnenia.postflopplus.ui.charts.line;

import java.math.BigDecimal;

public class MultiLineChartPlotPoint {
    private final BigDecimal yValue;
    private final BigDecimal xValue;

    public MultiLineChartPlotPoint(float xValue, float yValue) {
        // new BigDecimal(float) keeps the exact binary value of the float, so 0.1f becomes
        // 0.100000001490116..., not 0.1.
        this.yValue = new BigDecimal(yValue);
        this.xValue = new BigDecimal(xValue);
    }

    public BigDecimal getyValue() {
        return yValue;
    }

    public BigDecimal getxValue() {
        return xValue;
    }
}
