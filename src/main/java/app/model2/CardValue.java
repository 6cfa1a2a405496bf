/*
 * Lists all 52 cards as constants named by suit letter then rank character, each with a one-letter
 * short code. getSuit and getDigit recover the parts by matching characters of the constant's own
 * name against the Suit and CardRank string forms.
 */
package app.model2;

import com.fasterxml.jackson.annotation.JsonIgnore;

public enum CardValue {

    /**
     * Short codes run a–z for spades then clubs, and A–Z for diamonds then hearts, in rank order 2
     * to A.
     */
    s2("a"),
    s3("b"),
    s4("c"),
    s5("d"),
    s6("e"),
    s7("f"),
    s8("g"),
    s9("h"),
    sT("i"),
    sJ("j"),
    sQ("k"),
    sK("l"),
    sA("m"),
    c2("n"),
    c3("o"),
    c4("p"),
    c5("q"),
    c6("r"),
    c7("s"),
    c8("t"),
    c9("u"),
    cT("v"),
    cJ("w"),
    cQ("x"),
    cK("y"),
    cA("z"),
    d2("A"),
    d3("B"),
    d4("C"),
    d5("D"),
    d6("E"),
    d7("F"),
    d8("G"),
    d9("H"),
    dT("I"),
    dJ("J"),
    dQ("K"),
    dK("L"),
    dA("M"),
    h2("N"),
    h3("O"),
    h4("P"),
    h5("Q"),
    h6("R"),
    h7("S"),
    h8("T"),
    h9("U"),
    hT("V"),
    hJ("W"),
    hQ("X"),
    hK("Y"),
    hA("Z");

    private final String shortCode;

    CardValue(String shortCode) {
        this.shortCode = shortCode;
    }

    /**
     * Uses the second character of the name. For example, hT gives 'T', matched case-insensitively
     * against each CardRank string. If nothing matches, it falls back to KING.
     */
    @JsonIgnore
    public CardRank getDigit() {
        char name = name().charAt(1);
        for (CardRank digit : CardRank.values()) {
            if (digit.getEvaluatableStringRepresentation().equalsIgnoreCase(String.valueOf(name))) {
                return digit;
            }
        }
        return CardRank.KING;
    }

    public String getShortCode() {
        return shortCode;
    }

    /**
     * Uses the first character of the name. For example, hT gives 'h', which matches HEART. If
     * nothing matches, it falls back to CLUB.
     */
    @JsonIgnore
    public Suit getSuit() {
        char name = name().charAt(0);
        for (Suit suit : Suit.values()) {
            if (suit.getEvaluatableStringRepresentation().equalsIgnoreCase(String.valueOf(name))) {
                return suit;
            }
        }
        return Suit.CLUB;
    }

}
