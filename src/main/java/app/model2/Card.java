/*
 * Holds a playing card as a rank and a suit, and either part may be null. parse builds one from a
 * two-character string, and the Card(CardValue) constructor builds one from an enum constant.
 * Equality and hashing use both parts, and Jackson also accepts the short property names "d" and
 * "s".
 */
package app.model2;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

public class Card implements Comparable {

    /**
     * Reads only the first two characters, so "Kh" and "Kh9" give the same card. A null, blank or
     * one-character input gives an empty card rather than null. An unrecognised suit letter leaves
     * the suit null.
     */
    public static Card parse(String string) {
        if (StringUtils.isBlank(string)) {
            return new Card(null, null);
        }
        if (string.length() < 2) {
            return new Card(null, null);
        }
        String digit = String.valueOf(string.charAt(0));
        String suit = String.valueOf(string.charAt(1));
        return new Card(CardRank.fromEvaluatableString(digit), Suit.fromEvaluatableString(suit));
    }

    @JsonAlias({"digit", "d"})
    private CardRank digit;

    @JsonAlias({"suit", "s"})
    private Suit suit;

    public Card() {
    }

    public Card(CardValue cardValue) {
        this.digit = cardValue.getDigit();
        this.suit = cardValue.getSuit();
    }

    public Card(CardRank digit, Suit suit) {
        this.digit = digit;
        this.suit = suit;
    }

    /**
     * Joins the rank and suit strings, skipping whichever is null. A card missing its suit yields
     * only the rank character, and an empty card yields "".
     */
    public final String toShortString() {
        String label = "";
        if (digit != null) {
            label = label + digit.getEvaluatableStringRepresentation();
        }
        if (suit != null) {
            label = label + suit.getEvaluatableStringRepresentation();
        }
        return label;
    }

    /**
     * Incomplete cards sort before complete ones and compare equal to each other. Complete cards
     * compare by rank, then by suit in Suit declaration order (SPADE, CLUB, DIAMOND, HEART). A
     * non-Card argument throws ClassCastException at the cast.
     */
    @Override
    public final int compareTo(Object o) {

        Card other = (Card) o;
        if (!isComplete() && !other.isComplete()) {
            return 0;
        }
        if (isComplete() && !other.isComplete()) {
            return 1;
        }
        if (!isComplete() && other.isComplete()) {
            return -1;
        }

        if (digit.compareTo((other.digit)) != 0) {
            return digit.compareTo((other.digit));
        }

        return suit.compareTo((other.suit));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        Card card = (Card) other;
        // Both fields are enums, so identity comparison is exact, and two null parts compare
        // equal.
        return digit == card.digit && suit == card.suit;
    }

    public CardRank getDigit() {
        return digit;
    }

    @JsonIgnore
    public String getLabel() {
        return toShortString();
    }

    public Suit getSuit() {
        return suit;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(digit, suit);
    }

    /**
     * A card with only one of its two parts set is neither complete nor empty.
     */
    @JsonIgnore
    public boolean isComplete() {
        return digit != null && suit != null;
    }

    @JsonIgnore
    public boolean isEmpty() {
        return digit == null && suit == null;
    }

    public void setDigit(CardRank digit) {
        this.digit = digit;
    }

    public void setSuit(Suit suit) {
        this.suit = suit;
    }

    @Override
    public final String toString() {
        return toShortString();
    }
}
