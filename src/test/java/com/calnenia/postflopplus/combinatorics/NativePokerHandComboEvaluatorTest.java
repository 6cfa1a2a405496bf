package com.calnenia.postflopplus.combinatorics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NativePokerHandComboEvaluatorTest {

    /** Evaluator card index: 4 * rank (0 = deuce .. 12 = ace) + suit (0..3). */
    private static int card(int rank, int suit) {
        return 4 * rank + suit;
    }

    @Test
    public void ranksKnownSevenCardHandsInOrder() {
        NativePokerHandComboEvaluator evaluator = new NativePokerHandComboEvaluator();
        // board: 9s Ts Js 2h 2d
        int b1 = card(7, 0), b2 = card(8, 0), b3 = card(9, 0), b4 = card(0, 1), b5 = card(0, 2);

        int straight = evaluator.nativeEvaluateHand7(card(11, 1), card(10, 2), b1, b2, b3, b4, b5);     // Kh Qd
        int flush = evaluator.nativeEvaluateHand7(card(12, 0), card(3, 0), b1, b2, b3, b4, b5);         // As 5s
        int fullHouse = evaluator.nativeEvaluateHand7(card(7, 1), card(7, 2), b1, b2, b3, b4, b5);      // 9h 9d
        int straightFlush = evaluator.nativeEvaluateHand7(card(11, 0), card(10, 0), b1, b2, b3, b4, b5); // Ks Qs
        int sameStraight1 = evaluator.nativeEvaluateHand7(card(11, 2), card(10, 3), b1, b2, b3, b4, b5); // Kd Qc
        int sameStraight2 = evaluator.nativeEvaluateHand7(card(11, 3), card(10, 1), b1, b2, b3, b4, b5); // Kc Qh

        assertEquals(5, straight / 4096);
        assertEquals(6, flush / 4096);
        assertEquals(7, fullHouse / 4096);
        assertEquals(9, straightFlush / 4096);
        assertTrue(flush > straight);
        assertTrue(fullHouse > flush);
        assertTrue(straightFlush > fullHouse);
        assertEquals(sameStraight1, sameStraight2);
        assertEquals(straight, sameStraight1);

        // flop: pair of aces with a king kicker beats aces with a queen kicker; two pair beats both
        int acesKing = evaluator.nativeEvaluateHand5(card(12, 1), card(11, 1), card(12, 2), card(4, 3), card(1, 0));
        int acesQueen = evaluator.nativeEvaluateHand5(card(12, 0), card(10, 1), card(12, 2), card(4, 3), card(1, 0));
        int twoPair = evaluator.nativeEvaluateHand5(card(4, 0), card(1, 1), card(12, 2), card(4, 3), card(1, 0));
        assertEquals(2, acesKing / 4096);
        assertTrue(acesKing > acesQueen);
        assertEquals(3, twoPair / 4096);
        assertTrue(twoPair > acesKing);
    }
}
