/*
 * Holds one hand's counts of decisions graded perfect, OK, mistake and blunder, together with a
 * single overall quality, and turns the non-zero counts into short English phrases for display.
 */
package com.calnenia.postflopplus.training.gto;

import app.game.DecisionQuality;

import java.util.LinkedList;
import java.util.List;

/*
    Shows a report card for how the player played the hand
 */
public class GtoAssessment {

    private final int countOfBlunder;
    private final int countOfMistake;
    private final int countOfOk;
    private final int countOfPerfect;
    /**
     * The overall verdict for the hand, supplied by the caller rather than derived here from the
     * counts.
     */
    private final DecisionQuality resultType;

    public GtoAssessment(final DecisionQuality resultType,
                         final int countOfPerfect,
                         final int countOfOk,
                         final int countOfMistake,
                         final int countOfBlunder) {
        this.resultType = resultType;
        this.countOfPerfect = countOfPerfect;
        this.countOfOk = countOfOk;
        this.countOfMistake = countOfMistake;
        this.countOfBlunder = countOfBlunder;
    }

    /**
     * Adds a plural "s" only when count is above 1, so formatCount(1, " blunder") gives "1
     * blunder" and formatCount(2, " blunder") gives "2 blunders"; a count of 0 gets no "s".
     */
    public static String formatCount(final int count, final String toFormat) {
        return count + toFormat + (count > 1 ? "s" : "");
    }

    /**
     * Builds phrases in a fixed order of perfect, OK, mistake, blunder and skips any zero count,
     * so the list is empty when all four counts are 0.
     */
    public List<String> getBlurbStrings() {
        final LinkedList<String> items = new LinkedList<>();
        if (countOfPerfect > 0) {
            items.add(formatCount(countOfPerfect, " perfect decision"));
        }
        if (countOfOk > 0) {
            items.add(formatCount(countOfOk, " OK decision"));
        }
        if (countOfMistake > 0) {
            items.add(formatCount(countOfMistake, " mistake"));
        }
        if (countOfBlunder > 0) {
            items.add(formatCount(countOfBlunder, " blunder"));
        }

        // Only the last phrase is prefixed, so counts of 3 perfect and 1 mistake give ["3 perfect
        // decisions", " and 1 mistake"], while a single phrase gets no "and".
        if (items.size() > 1) {
            String last = items.removeLast();
            items.addLast(" and " + last);
        }
        return items;
    }

    public int getCountOfBlunder() {
        return countOfBlunder;
    }

    public int getCountOfMistake() {
        return countOfMistake;
    }

    public int getCountOfOk() {
        return countOfOk;
    }

    public int getCountOfPerfect() {
        return countOfPerfect;
    }

    public DecisionQuality getResultType() {
        return resultType;
    }
}
