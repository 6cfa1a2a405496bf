/*
 * Lists the four suits, each with its one-letter string form, an image, a bright image and a
 * colour resource. fromEvaluatableString turns a letter back into a suit. Declaration order sets
 * each suit's ordinal, which decides ties between equal ranks in Card.compareTo.
 */
package app.model2;

import com.calnenia.postflopplus.R;

public enum Suit {
    SPADE("s", R.raw.suit_spade, R.color.card_suit_color_spade, R.raw.suit_spade_bright),
    CLUB("c", R.raw.suit_club, R.color.card_suit_color_club, R.raw.suit_club_bright),
    DIAMOND("d", R.raw.suit_diamond, R.color.card_suit_color_diamond, R.raw.suit_diamond_bright),
    HEART("h", R.raw.suit_heart, R.color.card_suit_color_heart, R.raw.suit_heart_bright),

    ;

    /**
     * Matches case-insensitively, so "H" and "h" both give HEART. Returns null for an unknown
     * letter or a null argument, because equalsIgnoreCase(null) is false.
     */
    public static Suit fromEvaluatableString(String evaluatableString) {
        for (Suit suit : values()) {
            if (suit.evaluatableStringRepresentation.equalsIgnoreCase(evaluatableString)) {
                return suit;
            }
        }
        return null;
    }

    private String evaluatableStringRepresentation;
    private int imageResourceId;
    private int colorResourceId;
    private int imageBrightResourceId;

    Suit(String evaluatableStringRepresentation, int imageResourceId, int colorResourceId, int imageBrightResourceId) {
        this.evaluatableStringRepresentation = evaluatableStringRepresentation;
        this.imageResourceId = imageResourceId;
        this.colorResourceId = colorResourceId;
        this.imageBrightResourceId = imageBrightResourceId;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public String getEvaluatableStringRepresentation() {
        return evaluatableStringRepresentation;
    }

    public int getImageBrightResourceId() {
        return imageBrightResourceId;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    /**
     * Returns the same single letter as getEvaluatableStringRepresentation.
     */
    public String getLabel() {
        return evaluatableStringRepresentation;
    }
}
