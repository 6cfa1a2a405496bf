/*
 * Lists the four suits, each with a one-letter text code and Android drawable and color resources.
 * valueOfSafely parses a letter back into a suit.
 */
package com.calnenia.postflopplus.hand;

import com.calnenia.postflopplus.R;

public enum CardSuit {

    SPADE("s", R.raw.suit_spade, R.color.card_suit_color_spade, R.raw.suit_spade_bright),
    CLUB("c", R.raw.suit_club, R.color.card_suit_color_club, R.raw.suit_club_bright),
    DIAMOND("d", R.raw.suit_diamond, R.color.card_suit_color_diamond, R.raw.suit_diamond_bright),
    HEART("h", R.raw.suit_heart, R.color.card_suit_color_heart, R.raw.suit_heart_bright);

    private String evaluatableStringRepresentation;
    private int imageResourceId;
    private int colorResourceId;
    private int imageBrightResourceId;

    /**
     * Matching ignores case, so "H" and "h" both give HEART. Unmatched or null input returns null
     * instead of throwing, which is how Card.from leaves the suit empty.
     */
    public static CardSuit valueOfSafely(final String cardSuit) {
        for (final CardSuit current : CardSuit.values()) {
            if (current.evaluatableStringRepresentation.equalsIgnoreCase(cardSuit)) {
                return current;
            }
        }
        return null;
    }

    CardSuit(final String evaluatableStringRepresentation,
             final int imageResourceId,
             final int colorResourceId,
             final int imageBrightResourceId) {
        this.evaluatableStringRepresentation = evaluatableStringRepresentation;
        this.imageResourceId = imageResourceId;
        this.colorResourceId = colorResourceId;
        this.imageBrightResourceId = imageBrightResourceId;
    }

    public int getImageBrightResourceId() {
        return imageBrightResourceId;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getEvaluatableStringRepresentation() {
        return evaluatableStringRepresentation;
    }

    /**
     * Returns the same value as getEvaluatableStringRepresentation, so suit labels and the suit
     * part of Card keys use the same lowercase letter.
     */
    public String getLabel() {
        return evaluatableStringRepresentation;
    }
}
