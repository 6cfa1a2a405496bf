/*
 * Builds a small villain range combo by combo, runs CombinatoricsCalculator over it on a
 * jack-ten-deuce flop, and checks the weighted totals of flush draws, open-ended straight draws
 * and gutshots. Each combo's weight is kept in the shared WeightedFrequencies rather than in the
 * range string, so each count is a sum of weights.
 */
package app.combinatorics;

import static org.junit.Assert.assertEquals;

import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.ui.trainme.gto.HandCategoryAdjuster;
import com.calnenia.postflopplus.ui.trainme.gto.RangeDisplayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.game.WeightedFrequencies;
import app.model2.ActionType;
import app.model2.Card;
import app.model2.CardValue;
import app.model2.HoleCards;
import app.valvirex.spot.HandRange;
import hands.Hand;

@RunWith(RobolectricTestRunner.class)
public class CombinatoricsCalculatorTest {

    /**
     * Range keyed by hand class; combos of the same class are appended to one HandRange as a
     * comma-separated list.
     */
    private final Map<Hand, HandRange> ranges = new HashMap<>();
    private final WeightedFrequencies weightedFrequencies = WeightedFrequencies.parse(null);

    /** Puts one combo, e.g. ("h9", "h8"), into the range at the given frequency. */
    private void addCombo(String card1, String card2, float frequency) {
        HoleCards holeCards = new HoleCards(new Card(CardValue.valueOf(card1)), new Card(CardValue.valueOf(card2)));
        Hand hand = Hand.fromHoleCards(holeCards);
        HandRange handRange = ranges.get(hand);
        // The compressed entry always carries 1.0. The frequency passed in is recorded only in
        // weightedFrequencies below, which is where the queen-nine's half weight comes from.
        String combo = CardValue.valueOf(card1).getShortCode() + CardValue.valueOf(card2).getShortCode() + "1.0";
        if (handRange == null) {
            handRange = new HandRange();
            handRange.setCompressedComboFrequencies(combo);
            ranges.put(hand, handRange);
        } else {
            handRange.setCompressedComboFrequencies(handRange.getCompressedComboFrequencies() + "," + combo);
        }
        weightedFrequencies.getHoleCardWeightedFrequencies().put(holeCards, frequency);
    }

    @Test
    public void countsDrawsOfARangeOnAFlop() {
        addCombo("h9", "h8", 1f);   // open-ended straight draw and flush draw
        addCombo("cK", "dQ", 1f);   // open-ended straight draw
        addCombo("sQ", "s9", 0.5f); // open-ended straight draw, half weight
        addCombo("cA", "cQ", 1f);   // gutshot
        addCombo("hA", "h4", 1f);   // flush draw
        addCombo("cA", "d5", 1f);   // nothing

        RangeDisplayItem item = new RangeDisplayItem(ranges, ranges, ActionType.CHECK, new Amount(0), (Float) null, 0f, 0f, false);
        HandStatsByAction stats = new CombinatoricsCalculator().calculateCombinatorics(
                new Card(CardValue.sA), new Card(CardValue.sK),
                Arrays.asList(new Card(CardValue.hJ), new Card(CardValue.hT), new Card(CardValue.c2)),
                Collections.singletonList(item), true, new HandCategoryAdjuster(), weightedFrequencies, false);

        // Flush draws are the nine-eight and ace-four of hearts, 1 + 1 = 2; the nine-eight also
        // counts as a straight draw.
        assertEquals(2f, stats.getFlushDraws(), 0.0001f);
        // The open-enders are nine-eight, king-queen and the half-weight queen-nine, 1 + 1 + 0.5 =
        // 2.5.
        assertEquals(2.5f, stats.getOesds(), 0.0001f);
        assertEquals(1f, stats.getGutShots(), 0.0001f);
    }
}
