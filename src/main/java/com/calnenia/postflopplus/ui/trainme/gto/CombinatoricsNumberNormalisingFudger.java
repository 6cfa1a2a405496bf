/*
 * Nudges nine hand-category combo counts so that their sum matches a baseline total, keeping the
 * raw counts and exposing adjusted copies. Callers set each raw count, build up the target with
 * addToBaselineTotal, then call calculateFudges and read the adjusted getters. Each pass spreads
 * the remaining gap over the categories above a threshold, in proportion to their size, trying
 * thresholds from 20 down to 1. It stops when the gap is under 0.1 either way or when the
 * thresholds run out. Small categories stay untouched until the threshold drops below them.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CombinatoricsNumberNormalisingFudger {


    public static final int MINIMUM_VALUE_FOR_FUDGING_FIRST_PASS = 10;

    /**
     * Raw counts as set by callers. calculateFudges reads them but never changes them.
     */
    private float highCards = 0f;
    private float onePairs = 0f;
    private float twoPairs = 0f;
    private float sets = 0f;
    private float straights = 0f;
    private float flushes = 0f;
    private float fullHouses = 0f;
    private float quads = 0f;
    private float straightFlushes = 0f;

    /**
     * Working values, reset from the raw counts at the start of every calculateFudges call, so
     * repeated calls start fresh.
     */
    private float adjustedHighCards = 0f;
    private float adjustedOnePairs = 0f;
    private float adjustedTwoPairs = 0f;
    private float adjustedSets = 0f;
    private float adjustedStraights = 0f;
    private float adjustedFlushes = 0f;
    private float adjustedFullHouses = 0f;
    private float adjustedQuads = 0f;
    private float adjustedStraightFlushes = 0f;

    /**
     * Target sum. It only grows through addToBaselineTotal and is never reset here, so a reused
     * instance keeps earlier totals.
     */
    private float baselineTotal = 0f;

    public float getAdjustedHighCards() {
        return adjustedHighCards;
    }

    public float getAdjustedOnePairs() {
        return adjustedOnePairs;
    }

    public float getAdjustedTwoPairs() {
        return adjustedTwoPairs;
    }

    public float getAdjustedSets() {
        return adjustedSets;
    }

    public float getAdjustedStraights() {
        return adjustedStraights;
    }

    public float getAdjustedFlushes() {
        return adjustedFlushes;
    }

    public float getAdjustedFullHouses() {
        return adjustedFullHouses;
    }

    public float getAdjustedQuads() {
        return adjustedQuads;
    }

    public float getAdjustedStraightFlushes() {
        return adjustedStraightFlushes;
    }


    public void calculateFudges() {

        this.adjustedHighCards = highCards;
        this.adjustedOnePairs = onePairs;
        this.adjustedTwoPairs = twoPairs;
        this.adjustedSets = sets;
        this.adjustedStraights = straights;
        this.adjustedFlushes = flushes;
        this.adjustedFullHouses = fullHouses;
        this.adjustedQuads = quads;
        this.adjustedStraightFlushes = straightFlushes;

        // Thresholds are tried in this order, one per pass, so the loop runs at most seven times.
        // The copy is needed because Arrays.asList returns a fixed-size list that does not support
        // remove.
        List<Integer> minimumImpactOnTotalValues = Arrays.asList(20, 10, 6, 4, 3, 2, 1);
        List<Integer> minimumImpactOnTotalValuesCopy =
            new ArrayList<>(minimumImpactOnTotalValues);

        float highValuesTotal;

        // Just exit early if there's nothing to adjust
        if (getTotalThatNeedsAdjusting() == 0f) {
            // Returning here comes after the reset, so the getters report the zero raw counts
            // rather than a previous result.
            return;
        }

        // Loops while the gap, truncated to one decimal, is non-zero. For example, a gap of 0.09
        // counts as done, while 0.15 or -0.15 keeps the loop going.
        while (isAdjustedEnough() && !minimumImpactOnTotalValuesCopy.isEmpty()) {

            List<Float> adjustedValues = Arrays.asList(adjustedHighCards,
                adjustedOnePairs,
                adjustedTwoPairs,
                adjustedSets,
                adjustedStraights,
                adjustedFlushes,
                adjustedFullHouses,
                adjustedQuads,
                adjustedStraightFlushes);

            List<Float> adjustedValuesCopy = new ArrayList<>(adjustedValues);

            // Each pass uses the next, smaller threshold, letting more categories share the
            // correction.
            Integer minimumImpactOTotalValue = minimumImpactOnTotalValuesCopy.remove(0);

            highValuesTotal = 0f;

            // Count the total of all the values over the threshold once, then it is used for each combination
            for (Float value: adjustedValuesCopy) {
                // Strictly greater than: a count equal to the threshold is left out both here and
                // in adjustValue.
                if (value > minimumImpactOTotalValue) {
                    highValuesTotal = highValuesTotal + value;
                }
            }

            // Worked example with baseline 100, high cards 60, one pairs 30 and the rest 0. At
            // threshold 20 the high-value total is 90 and the gap is 10, so high cards gain 10 x
            // 60/90 = 6.67 to reach 66.67. The gap is then 3.33, and one pairs gain 3.33 x 30/90 =
            // 1.11 to reach 31.11, leaving a gap of 2.22 for the next pass. Each call re-reads the
            // totals, so later categories share only what earlier ones left.
            adjustedHighCards = adjustValue(highValuesTotal, adjustedHighCards, minimumImpactOTotalValue);
            adjustedOnePairs = adjustValue(highValuesTotal, adjustedOnePairs, minimumImpactOTotalValue);
            adjustedTwoPairs = adjustValue(highValuesTotal, adjustedTwoPairs, minimumImpactOTotalValue);
            adjustedSets = adjustValue(highValuesTotal, adjustedSets, minimumImpactOTotalValue);
            adjustedStraights = adjustValue(highValuesTotal, adjustedStraights, minimumImpactOTotalValue);
            adjustedFlushes = adjustValue(highValuesTotal, adjustedFlushes, minimumImpactOTotalValue);
            adjustedFullHouses = adjustValue(highValuesTotal, adjustedFullHouses, minimumImpactOTotalValue);
            adjustedQuads = adjustValue(highValuesTotal, adjustedQuads, minimumImpactOTotalValue);
            adjustedStraightFlushes = adjustValue(highValuesTotal, adjustedStraightFlushes, minimumImpactOTotalValue);
        }
    }

    /**
     * The int cast truncates toward zero, so any gap strictly between -0.1 and 0.1 gives 0 and
     * makes this false.
     */
    private boolean isAdjustedEnough() {

        // Get the difference and multiply by 10 before converting it to an int, leaves 1 decimal point precision
        return ((int) ((baselineTotal - getAdjustedTotals()) * 10)) != 0;
    }

    private float getAdjustedTotals () {
        return adjustedHighCards + adjustedOnePairs + adjustedTwoPairs + adjustedSets +
            adjustedStraights + adjustedFlushes + adjustedFullHouses + adjustedQuads + adjustedStraightFlushes;
    }

    /**
     * Returns item unchanged when it is not above the threshold. Otherwise it adds the current gap
     * times the item's share of totalChangeableCombos. Only items above the threshold reach the
     * division, and each such item is part of that total, so the divisor is positive there. A
     * negative gap, where the counts overshoot the baseline, shrinks the item.
     */
    private float adjustValue(float totalChangeableCombos, float item, int minimumImpactOnTotalValue) {

        float adjustedTotal = getAdjustedTotals();

        float difference = baselineTotal - adjustedTotal;

        if (item > minimumImpactOnTotalValue) {

            float percentOfTotal = (item / totalChangeableCombos);

            float adjustment = difference * percentOfTotal;

            item = item + adjustment;
        }

        return item;
    }

    /**
     * Sum of the raw counts, used only to detect the all-zero case.
     */
    private float getTotalThatNeedsAdjusting() {

        return  highCards +
            onePairs +
            twoPairs +
            sets +
            straights +
            flushes +
            fullHouses +
            quads +
            straightFlushes;
    }

    public void setHighCards(float highCards) {
        this.highCards = highCards;
    }

    public void setOnePairs(float onePairs) {
        this.onePairs = onePairs;
    }

    public void setTwoPairs(float twoPairs) {
        this.twoPairs = twoPairs;
    }

    public void setSets(float sets) {
        this.sets = sets;
    }

    public void setStraights(float straights) {
        this.straights = straights;
    }

    public void setFlushes(float flushes) {
        this.flushes = flushes;
    }

    public void setFullHouses(float fullHouses) {
        this.fullHouses = fullHouses;
    }

    public void setQuads(float quads) {
        this.quads = quads;
    }

    public void setStraightFlushes(float straightFlushes) {
        this.straightFlushes = straightFlushes;
    }

    /**
     * Adds to the target rather than replacing it, so several contributions can be summed before
     * calculateFudges runs.
     */
    public void addToBaselineTotal(float total) {
        this.baselineTotal += total;
    }

    public float getBaselineTotal() {
        return baselineTotal;
    }
}
