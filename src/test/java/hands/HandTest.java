package hands;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model2.Card;
import app.model2.HoleCards;

/**
 * Hole cards map to their starting hand whatever the card order and letter case: the higher
 * rank leads the key (CardRank ascending DEUCE..ACE), suits decide s or o.
 */
public class HandTest {

    private static Hand handOf(String card1, String card2) {
        return Hand.fromHoleCards(new HoleCards(Card.parse(card1), Card.parse(card2)));
    }

    @Test
    public void holeCardsGiveTheirStartingHand() {
        assertEquals(Hand.AKs, handOf("Kh", "Ah"));
        assertEquals(Hand.AKo, handOf("ad", "KS"));
        assertEquals(Hand.T9s, handOf("9c", "Tc"));
        assertEquals(Hand._a32o, handOf("2s", "3h"));
        assertEquals(Hand._a77, handOf("7c", "7d"));
        assertEquals(Hand._a98s, Hand.fromString("98s"));
    }
}
