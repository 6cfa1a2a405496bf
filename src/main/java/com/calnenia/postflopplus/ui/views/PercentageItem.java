/*
 * Value holder for one segment drawn by RangeCellPercentageBackground: a share of the width, a
 * share of the height, and a colour. The colour is given either as a colour resource id or as a
 * literal colour int. The constructor used decides which of the two colour fields stays null. The
 * two-argument constructor fixes the height share at 1, which means full height.
 */
package com.calnenia.postflopplus.ui.views;

import com.calnenia.postflopplus.R;

public class PercentageItem {
    private Integer color;
    /**
     * Null when the item was built with a literal colour; isTransparent depends on this being set.
     */
    private Integer colorResourceId;
    private float percentageFrom0To1;
    private float percentageHeightFrom0To1;
    private static final int TRANSPARENT_COLOR_ID = R.color.transparent;

    public PercentageItem(int colorResourceId, float percentageFrom0To1) {
        this.colorResourceId = colorResourceId;
        this.percentageFrom0To1 = percentageFrom0To1;
        this.percentageHeightFrom0To1 = 1f;
    }

    public PercentageItem(int colorResourceId, float percentageFrom0To1, float percentageHeightFrom0To1) {
        this.colorResourceId = colorResourceId;
        this.percentageFrom0To1 = percentageFrom0To1;
        this.percentageHeightFrom0To1 = percentageHeightFrom0To1;
    }

    public PercentageItem(float percentageFrom0To1, float percentageHeightFrom0To1, Integer color) {
        this.color = color;
        this.percentageFrom0To1 = percentageFrom0To1;
        this.percentageHeightFrom0To1 = percentageHeightFrom0To1;
    }

    public Integer getColor() {
        return color;
    }

    public Integer getColorResourceId() {
        return colorResourceId;
    }

    public float getPercentageFrom0To1() {
        return percentageFrom0To1;
    }

    public float getPercentageHeightFrom0To1() {
        return percentageHeightFrom0To1;
    }

    /**
     * True only when a resource id was given and it equals the transparent colour resource. Items
     * built with a literal colour always return false here, even if that colour is itself
     * transparent.
     */
    public boolean isTransparent() {
        return getColorResourceId() != null && TRANSPARENT_COLOR_ID == getColorResourceId();
    }
}
