/*
 * Pairs a minimum amount with the suffix label. The formatter picks the first entry whose minimum
 * the absolute amount reaches, and divides the amount by that minimum.
 */
package com.calnenia.postflopplus.util;

class ShortenedDollarValueTranslation {
    private final double minimumValue;
    private final String label;

    public ShortenedDollarValueTranslation(double minimumValue, String label) {
        this.minimumValue = minimumValue;
        this.label = label;
    }

    public double getMinimumValue() {
        return minimumValue;
    }

    public String getLabel() {
        return label;
    }
}
