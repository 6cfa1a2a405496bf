/*
 * Classifies a board by repeated ranks, giving each group a short key and a display label.
 */
package com.calnenia.postflopplus.training;

public enum CardRepeatGroup {

    UNPAIRED("U","Unpaired"),
    PAIRED("P","Paired"),
    TRIPS("T", "Trips");

    private final String label;
    private final String key;

    /**
     * The key comes first and the label second, which is the reverse of the field declaration
     * order.
     */
    CardRepeatGroup(String key, String label) {
        this.label = label;
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Matches the enum name, such as "PAIRED", not the key "P" or the label. Case is ignored, and
     * null is returned when nothing matches.
     */
    public static CardRepeatGroup valueOfSafely(String name) {
        for (CardRepeatGroup value : CardRepeatGroup.values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }

    public String getKey() {
        return key;
    }
}
