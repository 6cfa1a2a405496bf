/*
 * Holds a seat's starting position as fractions of a surface, converted from percentages.
 */
package com.calnenia.postflopplus.training.renderers;

public class SeatLocationCoOrdinates  {

    private final float startXPercent;
    private final float startYPercent;

    public SeatLocationCoOrdinates(final float startXPercent, final float startYPercent) {
        // Percent inputs become fractions here, so 25 is returned as 0.25 despite the getter
        // names.
        this.startXPercent = startXPercent / 100;
        this.startYPercent = startYPercent / 100;
    }

    public float getStartXPercent() {
        return startXPercent;
    }

    public float getStartYPercent() {
        return startYPercent;
    }

}
