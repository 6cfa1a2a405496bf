/*
 * Grades a whole hand by walking each street's action history, tallying the result type of every
 * graded decision, and choosing one overall DecisionQuality from those tallies before wrapping
 * everything in a GtoAssessment.
 */
package com.calnenia.postflopplus.training.gto;

import com.calnenia.postflopplus.ui.trainme.gto.GtoDecision;
import com.calnenia.postflopplus.ui.trainme.gto.StreetHistory;

import app.game.DecisionQuality;

import java.util.LinkedList;

/*
 * Calculates the GTO assessment from the decisions made on each street of the hand
 */
public class GtoAssessmentCalculator {

    public static GtoAssessment assess(final LinkedList<StreetHistory> streets) {
        int countPerfect = 0;
        int countOk = 0;
        int countMistake = 0;
        int countBlunder = 0;
        // Counts only decisions that have a result type, so it can differ from the number of
        // entries in the histories.
        float total = 0f;

        for (StreetHistory street : streets) {
            for (GtoDecision decision : street.getActionHistory()) {
                // Decisions with no result type are skipped entirely and do not add to total.
                if (decision.getResultType() != null) {
                    switch (decision.getResultType()) {
                        case PERFECT:
                            countPerfect = countPerfect + 1;
                            break;
                        case OK:
                            countOk = countOk + 1;
                            break;
                        case MISTAKE:
                            countMistake = countMistake + 1;
                            break;
                        case BLUNDER:
                            countBlunder = countBlunder + 1;
                            break;
                    }
                    total = total + 1f;
                }
            }
        }

        final DecisionQuality type;
        // With no graded decisions, countPerfect and total are both 0, so an empty hand is rated
        // PERFECT.
        if (countPerfect == total) {
            type = DecisionQuality.PERFECT;
        } else if (countBlunder > 0) {
            type = DecisionQuality.BLUNDER;
        } else if (countMistake >= countOk) {
            type = DecisionQuality.MISTAKE;
        } else {
            type = DecisionQuality.OK;
        }

        return new GtoAssessment(type, countPerfect, countOk, countMistake, countBlunder);
    }
}
