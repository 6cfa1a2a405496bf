package com.calnenia.postflopplus.ui.charts.pie;

/**
 * Immutable holder for one pie slice: its title, color int, percentage from 0 to 100 and
 * whole-number angle. The percentage and angle are both supplied by the caller; neither is derived
 * from the other or checked against it, so 25 and 90 must be passed together.
 */
public class SimplePieChartSlice {
    private final String sliceTitle;
    private final int color;
    private final float percentageFrom0To100;
    private final int angle;

    public SimplePieChartSlice(String sliceTitle, int color, float percentageFrom0To100, int angle) {
        this.sliceTitle = sliceTitle;
        this.color = color;
        this.percentageFrom0To100 = percentageFrom0To100;
        this.angle = angle;
    }

    public String getSliceTitle() {
        return sliceTitle;
    }

    public int getAngle() {
        return angle;
    }

    public int getColor() {
        return color;
    }

    public float getPercentageFrom0To100() {
        return percentageFrom0To100;
    }
}
