package com.calnenia.postflopplus.range;

import static org.junit.Assert.assertEquals;

import com.calnenia.postflopplus.hand.HoleCard;

import java.util.List;

import org.junit.Test;

/**
 * The range-split grid lists each hand's combos and looks them up again as HoleCard keys built
 * from the server's cards: every combo must lead back to its hand, whatever the card order.
 */
public class RangeHandTest {

    @Test
    public void everyComboLeadsBackToItsHandInEitherCardOrder() {
        int total = 0;
        for (RangeHand hand : RangeHand.values()) {
            List<HoleCard> combos = hand.getAllCombos();
            assertEquals(hand.getKey(), hand.getComboCount(), combos.size());
            for (HoleCard combo : combos) {
                HoleCard reversed = new HoleCard(combo.getCard2(), combo.getCard1());
                assertEquals(combo.toString(), hand, RangeHand.fromHoleCards(combo));
                assertEquals(combo.toString(), hand, RangeHand.fromHoleCards(reversed));
                assertEquals(combo, reversed);
                assertEquals(combo.hashCode(), reversed.hashCode());
            }
            total += combos.size();
        }
        assertEquals(1326, total);
    }
}
