/*
 * Enumerates the 52 cards of a deck as constants named by suit letter then rank, each with a
 * one-letter short code, and converts between these constants and Card. from maps a Card's suit
 * and rank to a constant through nested switches. getDigit and getSuit recover the rank and suit
 * by reading the constant's own name.
 */
package com.calnenia.postflopplus.hand;

import app.model2.CardRank;

import com.fasterxml.jackson.annotation.JsonIgnore;

public enum DeckCard {
    /**
     * Short codes run a to m for spades, n to z for clubs, A to M for diamonds and N to Z for
     * hearts, deuce to ace within each suit, so every constant has a distinct single letter.
     */
    s2("a"), s3("b"), s4("c"), s5("d"), s6("e"), s7("f"), s8("g"), s9("h"), sT("i"), sJ("j"), sQ("k"), sK("l"), sA("m"),
    c2("n"), c3("o"), c4("p"), c5("q"), c6("r"), c7("s"), c8("t"), c9("u"), cT("v"), cJ("w"), cQ("x"), cK("y"), cA("z"),
    d2("A"), d3("B"), d4("C"), d5("D"), d6("E"), d7("F"), d8("G"), d9("H"), dT("I"), dJ("J"), dQ("K"), dK("L"), dA("M"),
    h2("N"), h3("O"), h4("P"), h5("Q"), h6("R"), h7("S"), h8("T"), h9("U"), hT("V"), hJ("W"), hQ("X"), hK("Y"), hA("Z");

    private final String shortCode;

    DeckCard(final String shortCode) {
        this.shortCode = shortCode;
    }

    /**
     * Codes are distinguished by case, so comparisons must stay case-sensitive: "a" is the spade
     * deuce and "A" the diamond deuce.
     */
    public String getShortCode() {
        return shortCode;
    }

    /**
     * The card must have both suit and rank set, because switching on a null enum throws
     * NullPointerException; an empty or partial Card from Card.from cannot be passed here. For
     * example, SPADE with QUEEN returns sQ.
     */
    public static DeckCard from(final Card card) {
        switch (card.getSuit()) {
            case SPADE:
                switch (card.getDigit()) {
                    case DEUCE:
                        return s2;
                    case THREE:
                        return s3;
                    case FOUR:
                        return s4;
                    case FIVE:
                        return s5;
                    case SIX:
                        return s6;
                    case SEVEN:
                        return s7;
                    case EIGHT:
                        return s8;
                    case NINE:
                        return s9;
                    case TEN:
                        return sT;
                    case JACK:
                        return sJ;
                    case QUEEN:
                        return sQ;
                    case KING:
                        return sK;
                    case ACE:
                        return sA;
                }
            case CLUB:
                switch (card.getDigit()) {
                    case DEUCE:
                        return c2;
                    case THREE:
                        return c3;
                    case FOUR:
                        return c4;
                    case FIVE:
                        return c5;
                    case SIX:
                        return c6;
                    case SEVEN:
                        return c7;
                    case EIGHT:
                        return c8;
                    case NINE:
                        return c9;
                    case TEN:
                        return cT;
                    case JACK:
                        return cJ;
                    case QUEEN:
                        return cQ;
                    case KING:
                        return cK;
                    case ACE:
                        return cA;
                }
            case DIAMOND:
                switch (card.getDigit()) {
                    case DEUCE:
                        return d2;
                    case THREE:
                        return d3;
                    case FOUR:
                        return d4;
                    case FIVE:
                        return d5;
                    case SIX:
                        return d6;
                    case SEVEN:
                        return d7;
                    case EIGHT:
                        return d8;
                    case NINE:
                        return d9;
                    case TEN:
                        return dT;
                    case JACK:
                        return dJ;
                    case QUEEN:
                        return dQ;
                    case KING:
                        return dK;
                    case ACE:
                        return dA;
                }
            case HEART:
                switch (card.getDigit()) {
                    case DEUCE:
                        return h2;
                    case THREE:
                        return h3;
                    case FOUR:
                        return h4;
                    case FIVE:
                        return h5;
                    case SIX:
                        return h6;
                    case SEVEN:
                        return h7;
                    case EIGHT:
                        return h8;
                    case NINE:
                        return h9;
                    case TEN:
                        return hT;
                    case JACK:
                        return hJ;
                    case QUEEN:
                        return hQ;
                    case KING:
                        return hK;
                    case ACE:
                        return hA;
                }
        }
        // This is the result when no case above has returned a constant.
        return cK;
    }

    @JsonIgnore
    public CardRank getDigit() {

        // Takes the second name character, e.g. 'T' for hT, and matches it case-insensitively
        // against CardRank representations. Returns KING if none matches.
        final char rankChar = name().charAt(1);

        for (final CardRank current : CardRank.values()) {
            if (current.getEvaluatableStringRepresentation().equalsIgnoreCase(String.valueOf(rankChar))) {
                return current;
            }
        }
        return CardRank.KING;
    }

    @JsonIgnore
    public CardSuit getSuit() {

        // Every constant's name begins with s, c, d or h, and each of these matches a CardSuit
        // code, so the CLUB fallback below is not reached for these constants. For example, hT
        // reads 'h' and returns HEART.
        final char suitChar = name().charAt(0);

        for (final CardSuit current : CardSuit.values()) {
            if (current.getEvaluatableStringRepresentation().equalsIgnoreCase(String.valueOf(suitChar))) {
                return current;
            }
        }
        return CardSuit.CLUB;

    }
}
