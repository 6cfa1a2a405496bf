package app.game;

public enum HighCardGroup {
    ACE("A", "Ace"),
    KING("K", "King"),
    QUEEN("Q", "Queen"),
    JACK("J", "Jack"),
    TEN("T", "Ten"),
    NINE("9", "Nine"),
    EIGHT("8", "Eight"),
    SEVEN("7", "Seven"),
    SIX("6", "Six"),
    FIVE("5", "Five"),
    FOUR("4", "Four"),
    THREE("3", "Three"),
    TWO("2", "Two");

    private final String label;
    /**
     * One character, as keys are sent joined with no separator (fc_hc).
     */
    private final String key;

    HighCardGroup(String key, String label) {
        this.label = label;
        this.key = key;
    }

    /**
     * Matches the constant name, not the key or the label. Returns null when nothing matches.
     */
    public static HighCardGroup fromName(final String what) {
        for (HighCardGroup group : values()) {
            if (group.name().equalsIgnoreCase(what)) {
                return group;
            }
        }

        return null;
    }

    /**
     * Same lookup as fromName; null or unknown input gives null.
     */
    public static HighCardGroup valueOfSafely(final String name) {
        return fromName(name);
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
