/*
 * Holds one colored portion of a range cell: a width share, a height share, and either a color
 * resource id or a direct color int, with the other one left null. An item is transparent only
 * when its resource id equals the transparent color resource, and createTransparentItemFor builds
 * such an item.
 */
package com.calnenia.postflopplus.ui.views;

import com.calnenia.postflopplus.R;

public class RangeCellPercentageItem {

    private static final int TRANSPARENT_COLOR_ID = R.color.transparent;
    private final Integer color;
    private final Integer colorResourceId;
    private final float percentageFrom0To1;
    private final float percentageHeightFrom0To1;

    public static RangeCellPercentageItem createTransparentItemFor(float percentageFrom0To1, float percentageHeightFrom0To1) {
        return new RangeCellPercentageItem(TRANSPARENT_COLOR_ID, percentageFrom0To1, percentageHeightFrom0To1);
    }

    /**
     * The height share defaults to 1, which means full height.
     */
    public RangeCellPercentageItem(int colorResourceId, float percentageFrom0To1) {
        this.color = null;
        this.colorResourceId = colorResourceId;
        this.percentageFrom0To1 = percentageFrom0To1;
        this.percentageHeightFrom0To1 = 1f;
    }

    public RangeCellPercentageItem(int colorResourceId, float percentageFrom0To1, float percentageHeightFrom0To1) {
        this.color = null;
        this.colorResourceId = colorResourceId;
        this.percentageFrom0To1 = percentageFrom0To1;
        this.percentageHeightFrom0To1 = percentageHeightFrom0To1;
    }

    /**
     * This constructor takes a direct color, so colorResourceId stays null and isTransparent
     * always returns false for the item.
     */
    public RangeCellPercentageItem(float percentageFrom0To1, float percentageHeightFrom0To1, Integer color) {
        this.color = color;
        this.colorResourceId = null;
        this.percentageFrom0To1 = percentageFrom0To1;
        this.percentageHeightFrom0To1 = percentageHeightFrom0To1;
    }

    public boolean isTransparent() {
        // The null check must come first, because comparing a null Integer to an int unboxes it
        // and throws a NullPointerException.
        return getColorResourceId() != null && TRANSPARENT_COLOR_ID == getColorResourceId();
    }

    public float getPercentageHeightFrom0To1() {
        return percentageHeightFrom0To1;
    }

    public Integer getColorResourceId() {
        return colorResourceId;
    }

    public Integer getColor() {
        return color;
    }

    public float getPercentageFrom0To1() {
        return percentageFrom0To1;
    }
}
