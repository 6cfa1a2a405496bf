package app.model2;

/**
 * Ranks in ascending order, DEUCE to ACE, so compareTo orders cards low to high. Each maps to a
 * one-character code (2-9, T, J, Q, K, A), which also serves as the label.
 */
public enum CardRank {
    DEUCE("2"),
    THREE("3"),
    FOUR("4"),
    FIVE("5"),
    SIX("6"),
    SEVEN("7"),
    EIGHT("8"),
    NINE("9"),
    TEN("T"),
    JACK("J"),
    QUEEN("Q"),
    KING("K"),
    ACE("A"),

    ;

    /**
     * Matching ignores case, so "k" and "K" both give KING. An unknown code or null input returns
     * null rather than throwing.
     */
    public static CardRank fromEvaluatableString(String evaluatableString) {
        for (CardRank rank : values()) {
            if (rank.evaluatableStringRepresentation.equalsIgnoreCase(evaluatableString)) {
                return rank;
            }
        }
        return null;
    }

    private String evaluatableStringRepresentation;

    CardRank(String evaluatableStringRepresentation) {
        this.evaluatableStringRepresentation = evaluatableStringRepresentation;
    }

    public String getEvaluatableStringRepresentation() {
        return evaluatableStringRepresentation;
    }

    public String getLabel() {
        return evaluatableStringRepresentation;
    }
}
