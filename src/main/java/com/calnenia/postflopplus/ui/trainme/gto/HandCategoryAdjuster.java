/*
 * Scales per-category hand counts so that their sum reaches a separately accumulated baseline
 * total. Callers add weight through addToBaseline, set the raw counts, call applyAdjustments, and
 * then read the adjusted getters. Each pass of applyAdjustments spreads the remaining gap over the
 * categories above a threshold, in proportion to their size. The threshold falls from 20 down to 1
 * until the gap is under 0.1 or no thresholds are left.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HandCategoryAdjuster {

    public static final int MINIMUM_VALUE_FOR_FUDGING_FIRST_PASS = 10;

    /**
     * Target that the adjusted counts are pushed toward; it only grows through addToBaseline and
     * is never reset.
     */
    private float baselineTotal = 0F;
    private float highCards = 0F;
    private float onePairs = 0F;
    private float twoPairs = 0F;
    private float sets = 0F;
    private float straights = 0F;
    private float flushes = 0F;
    private float fullHouses = 0F;
    private float quads = 0F;
    private float straightFlushes = 0F;

    /**
     * Adjusted copies of the raw counts; they only hold meaningful values after applyAdjustments
     * has run.
     */
    private float adjustedHighCards = 0F;
    private float adjustedOnePairs = 0F;
    private float adjustedTwoPairs = 0F;
    private float adjustedSets = 0F;
    private float adjustedStraights = 0F;
    private float adjustedFlushes = 0F;
    private float adjustedFullHouses = 0F;
    private float adjustedQuads = 0F;
    private float adjustedStraightFlushes = 0F;

    public final void addToBaseline(float weightIncrease) {
        baselineTotal += weightIncrease;
    }

    /**
     * Gives a category above the threshold its share of the current gap, countInGroup / fudgeSum
     * of it. A category at or below the threshold is returned unchanged. The gap is re-read from
     * sumAdjusted on every call. fudgeSum is never zero when divided by, because any count above
     * the threshold is itself part of fudgeSum. Example: baseline 100, high cards 95, one pairs 3,
     * threshold 20 gives fudgeSum 95 and high cards 95 + 95/95 * 2 = 97.
     */
    public final float adjustCount(int threshold, float fudgeSum, float countInGroup) {
        float availableFudgeSum = baselineTotal - sumAdjusted();
        if (countInGroup > threshold) {
            return countInGroup + countInGroup / fudgeSum * availableFudgeSum;
        } else {
            return countInGroup;
        }
    }

    public final float sumAdjusted() {
        return adjustedHighCards + adjustedOnePairs + adjustedTwoPairs + adjustedSets + adjustedStraights +
                adjustedFlushes + adjustedFullHouses + adjustedQuads + adjustedStraightFlushes;
    }

    /**
     * Each call starts over from the raw counts, so calling it again does not stack adjustments.
     */
    public final void applyAdjustments() {
        adjustedHighCards = highCards;
        adjustedOnePairs = onePairs;
        adjustedTwoPairs = twoPairs;
        adjustedSets = sets;
        adjustedStraights = straights;
        adjustedFlushes = flushes;
        adjustedFullHouses = fullHouses;
        adjustedQuads = quads;
        adjustedStraightFlushes = straightFlushes;
        // Passes consume thresholds from the front, so there are at most seven passes.
        List<Integer> fudgeThresholds = new ArrayList<>(Arrays.asList(20, 10, 6, 4, 3, 2, 1));

        // When every raw count is zero, no category can take a share, so the adjusted values stay
        // at zero.
        if (highCards + onePairs + twoPairs + sets + straights + flushes + fullHouses + quads + straightFlushes != 0) {

            // spread the missing weight over the larger categories, lowering the threshold each pass
            while ((int) ((baselineTotal - sumAdjusted()) * 10F) != 0 && !fudgeThresholds.isEmpty()) {
                List<Float> numberList = new ArrayList(Arrays.asList(
                        adjustedHighCards, adjustedOnePairs, adjustedTwoPairs,
                        adjustedSets, adjustedStraights, adjustedFlushes,
                        adjustedFullHouses, adjustedQuads, adjustedStraightFlushes
                ));
                // The cast to int truncates toward zero, so the loop stops once the gap is under
                // 0.1 either way. A negative gap shrinks the large categories the same way a
                // positive gap grows them.
                Integer fudgeThreshold = fudgeThresholds.remove(0);
                float fudgeSum = 0F;
                for (float count : numberList) {
                    if (count > fudgeThreshold.intValue()) {
                        fudgeSum += count;
                    }
                }

                adjustedHighCards = adjustCount(fudgeThreshold, fudgeSum, adjustedHighCards);
                adjustedOnePairs = adjustCount(fudgeThreshold, fudgeSum, adjustedOnePairs);
                adjustedTwoPairs = adjustCount(fudgeThreshold, fudgeSum, adjustedTwoPairs);
                adjustedSets = adjustCount(fudgeThreshold, fudgeSum, adjustedSets);
                adjustedStraights = adjustCount(fudgeThreshold, fudgeSum, adjustedStraights);
                adjustedFlushes = adjustCount(fudgeThreshold, fudgeSum, adjustedFlushes);
                adjustedFullHouses = adjustCount(fudgeThreshold, fudgeSum, adjustedFullHouses);
                adjustedQuads = adjustCount(fudgeThreshold, fudgeSum, adjustedQuads);
                adjustedStraightFlushes = adjustCount(fudgeThreshold, fudgeSum, adjustedStraightFlushes);
            }
        }
    }

    public float getAdjustedFlushes() {
        return adjustedFlushes;
    }

    public void setFlushes(float flushes) {
        this.flushes = flushes;
    }

    public float getAdjustedFullHouses() {
        return adjustedFullHouses;
    }

    public void setFullHouses(float fullHouses) {
        this.fullHouses = fullHouses;
    }

    public float getAdjustedHighCards() {
        return adjustedHighCards;
    }

    public void setHighCards(float highCards) {
        this.highCards = highCards;
    }

    public float getAdjustedOnePairs() {
        return adjustedOnePairs;
    }

    public void setOnePairs(float onePairs) {
        this.onePairs = onePairs;
    }

    public float getAdjustedQuads() {
        return adjustedQuads;
    }

    public void setQuads(float quads) {
        this.quads = quads;
    }

    public float getAdjustedSets() {
        return adjustedSets;
    }

    public void setSets(float sets) {
        this.sets = sets;
    }

    public float getAdjustedStraightFlushes() {
        return adjustedStraightFlushes;
    }

    public void setStraightFlushes(float straightFlushes) {
        this.straightFlushes = straightFlushes;
    }

    public float getAdjustedStraights() {
        return adjustedStraights;
    }

    public void setStraights(float straights) {
        this.straights = straights;
    }

    public float getAdjustedTwoPairs() {
        return adjustedTwoPairs;
    }

    public void setTwoPairs(float twoPairs) {
        this.twoPairs = twoPairs;
    }

    public float getBaselineTotal() {
        return baselineTotal;
    }
}
