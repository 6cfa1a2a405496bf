/*
 * Holds a player's two hole cards as an unordered pair. equals accepts the cards in either order,
 * and hashCode sums the two card hashes so that swapped pairs hash alike.
 */
package app.model2;

import java.util.Objects;

public class HoleCards {
    private Card card1;
    private Card card2;

    public HoleCards() {
    }

    public HoleCards(Card card1, Card card2) {
        this.card1 = card1;
        this.card2 = card2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        HoleCards holeCards = (HoleCards) other;
        return Objects.equals(card1, holeCards.card1) && Objects.equals(card2, holeCards.card2) || Objects.equals(card1, holeCards.card2) && Objects.equals(card2, holeCards.card1);
    }

    public Card getCard1() {
        return card1;
    }

    public Card getCard2() {
        return card2;
    }

    /**
     * Addition is commutative, so (Ah, Kd) and (Kd, Ah) get the same hash. Both cards must be
     * non-null here, unlike in equals.
     */
    @Override
    public final int hashCode() {
        int result = card1.hashCode();
        result += card2.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Prints the cards in stored order, for example "Ah/Kd".
        return card1 + "/" + card2;
    }
}
