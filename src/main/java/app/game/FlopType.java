/*
 * Lists three flop suit patterns, each carrying a short key and a display label.
 */
package app.game;

public enum FlopType {
    RAINBOW("R", "Rainbow"), TWO_TONE("T", "Twotone"), MONOTONE("M", "Monotone");

    private final String label;
    private final String key;

    FlopType(String key, String label) {
        this.label = label;
        this.key = key;
    }

    /**
     * Matches the constant name, ignoring case, not the key or the label; it returns null when
     * nothing matches, including for null input.
     */
    public static FlopType fromName(String name) {
        for (FlopType type : FlopType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    public String getKey() {
        return this.key;
    }

    public String getLabel() {
        return this.label;
    }
}
