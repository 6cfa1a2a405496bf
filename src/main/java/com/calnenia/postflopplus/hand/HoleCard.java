package com.calnenia.postflopplus.hand;

import java.util.Objects;

/**
 * Two hole cards, used as a map key for combos. Card order does not matter: (As, Kd) equals
 * (Kd, As).
 */
public class HoleCard {

    private final Card card1;
    private final Card card2;

    public HoleCard(final Card card1, final Card card2) {
        this.card1 = card1;
        this.card2 = card2;
    }

    public Card getCard1() {
        return card1;
    }

    public Card getCard2() {
        return card2;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final HoleCard holeCard = (HoleCard) o;
        return Objects.equals(card1, holeCard.card1) && Objects.equals(card2, holeCard.card2)
                || Objects.equals(card1, holeCard.card2) && Objects.equals(card2, holeCard.card1);
    }

    /**
     * Summing the two hashes keeps the hash order-independent, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(card1) + Objects.hashCode(card2);
    }

    @Override
    public String toString() {
        return card1 + "/" + card2;
    }
}
