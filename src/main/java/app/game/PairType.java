/*
 * Board pairing category, each with a one-letter key and a display label.
 */
package app.game;

public enum PairType {
    UNPAIRED("U","Unpaired"),
    PAIRED("P","Paired"),
    TRIPS("T","Trips");

    private final String label;
    private final String key;

    /**
     * The key comes first and the label second, the reverse of the field order above.
     */
    PairType(String key, String label) {
        this.label = label;
        this.key = key;
    }

    /**
     * Compares against the constant name such as PAIRED, not the key, ignoring case; returns null
     * when nothing matches.
     */
    public static PairType fromName(final String what) {
        for (PairType group : values()) {
            if (group.name().equalsIgnoreCase(what)) {
                return group;
            }
        }

        return null;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
