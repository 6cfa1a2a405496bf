/*
 * Lists the three board suit patterns, each with a short key and a display label.
 */
package com.calnenia.postflopplus.training;

public enum SuitGroup {
    RAINBOW("R", "Rainbow"),
    TWO_TONE("T", "Twotone"),
    MONOTONE("M", "Monotone");

    private final String label;
    private final String key;

    /**
     * The first argument is the key and the second the label.
     */
    SuitGroup(String key, String label) {
        this.label = label;
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Matches the constant name, ignoring case, but not the key or label, so "two_tone" matches
     * while "T" or "Twotone" give null, as does null.
     */
    public static SuitGroup valueOfSafely(String value) {
        for (SuitGroup suitGroup : values()) {
            if (suitGroup.name().equalsIgnoreCase(value)) {
                return suitGroup;
            }
        }
        return null;
    }

    public String getKey() {
        return key;
    }
}
