/*
 * Models one playing card as a rank and a suit, either of which may be null, so a card can be
 * empty, partial or complete. Cards are parsed from two-character strings, built from DeckCard
 * constants or bound by Jackson, and they turn back into strings through toKey.
 */
package com.calnenia.postflopplus.hand;

import app.model2.CardRank;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public class Card implements Comparable<Card> {

    /**
     * Jackson also accepts the short JSON keys "d" and "s" for rank and suit.
     */
    @JsonAlias({"digit", "d"})
    private CardRank digit;

    @JsonAlias({"suit", "s"})
    private CardSuit suit;

    /**
     * Reads only the first two characters, so "Ah" takes its rank from "A" and its suit HEART from
     * CardSuit.valueOfSafely, and any further characters are ignored. Blank or one-character input
     * yields a card with both parts null, and an unknown suit letter leaves the suit null.
     */
    public static Card from(final String value) {
        if (StringUtils.isBlank(value)) {
            return new Card(null, null);
        }
        if (value.length() < 2) {
            return new Card(null, null);
        }

        final String digitRepresentation = String.valueOf(value.charAt(0));
        final String suitRepresentation = String.valueOf(value.charAt(1));

        return new Card(CardRank.fromEvaluatableString(digitRepresentation), CardSuit.valueOfSafely(suitRepresentation));
    }

    public Card() {
    }

    public Card(final DeckCard deckCard) {
        this.digit = deckCard.getDigit();
        this.suit = deckCard.getSuit();
    }

    public Card(final CardRank digit, final CardSuit suit) {
        this.digit = digit;
        this.suit = suit;
    }

    @JsonIgnore
    public boolean isComplete() {
        return digit != null && suit != null;
    }

    @JsonIgnore
    public boolean isEmpty() {
        return digit == null && suit == null;
    }

    public CardRank getDigit() {
        return digit;
    }

    public void setDigit(final CardRank digit) {
        this.digit = digit;
    }

    public CardSuit getSuit() {
        return suit;
    }

    public void setSuit(final CardSuit suit) {
        this.suit = suit;
    }

    @Override
    public String toString() {
        return toKey();
    }

    @JsonIgnore
    public String getLabel() {
        return toKey();
    }

    /**
     * Appends the rank code, then the suit code, skipping null parts, so a complete card gives two
     * characters and a partial card gives one.
     */
    public String toKey() {
        String representation = "";
        if (digit != null) {
            representation += digit.getEvaluatableStringRepresentation();
        }
        if (suit != null) {
            representation += suit.getEvaluatableStringRepresentation();
        }
        return representation;
    }

    /**
     * Incomplete cards sort before complete ones and compare equal to each other. Complete cards
     * order by rank, then by suit declaration order SPADE, CLUB, DIAMOND, HEART.
     */
    @Override
    public int compareTo(final Card another) {
        if (!this.isComplete() && !another.isComplete()) {
            return 0;
        }
        if (this.isComplete() && !another.isComplete()) {
            return 1;
        }
        if (!this.isComplete() && another.isComplete()) {
            return -1;
        }

        if (this.digit.compareTo(another.digit) != 0) {
            return this.digit.compareTo(another.digit);
        }
        return this.suit.compareTo(another.suit);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Card card = (Card) o;
        return digit == card.digit &&
                suit == card.suit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(digit, suit);
    }
}
