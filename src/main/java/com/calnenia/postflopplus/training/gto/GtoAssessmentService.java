/*
 * Tallies the graded decisions across a hand's street histories and reduces them to one overall
 * quality verdict plus a count per grade. Actions whose result type is null are skipped entirely:
 * they are neither counted nor added to the total.
 */
package com.calnenia.postflopplus.training.gto;

import app.game.DecisionQuality;
import com.calnenia.postflopplus.ui.trainme.gto.GtoActionHistory;
import com.calnenia.postflopplus.ui.trainme.gto.GtoStreetHistory;

import java.util.List;

public class GtoAssessmentService {

    public GtoAssessment createAssessment(List<GtoStreetHistory> gtoStreetHistories) {
        // Kept as a float but only ever incremented by one; the int countOfPerfect is widened to
        // float for the equality check below.
        float totalActions = 0;
        int countOfPerfect = 0;
        int countOfOk = 0;
        int countOfMistake = 0;
        int countOfBlunder = 0;

        for (GtoStreetHistory history : gtoStreetHistories) {
            for (GtoActionHistory gtoActionHistory : history.getActionHistory()) {
                if (gtoActionHistory.getResultType() != null) {
                    // A result type that matches no case still falls through to the totalActions
                    // increment after the switch.
                    switch (gtoActionHistory.getResultType()) {
                        case PERFECT:
                            countOfPerfect++;
                            break;
                        case OK:
                            countOfOk++;
                            break;
                        case MISTAKE:
                            countOfMistake++;
                            break;
                        case BLUNDER:
                            countOfBlunder++;
                            break;
                    }
                    totalActions++;
                }
            }
        }

        DecisionQuality resultType = null;
        // The checks run in order: all perfect, then any blunder, then mistakes at least equal to
        // oks, else OK. Perfect actions play no part in the mistake-versus-ok comparison. With no
        // graded actions, both counts are 0, so the result is PERFECT. Example: 2 perfect, 1 ok, 1
        // mistake and 0 blunders fails the first two checks, and 1 >= 1 gives MISTAKE.
        if (countOfPerfect == totalActions) {
            resultType = DecisionQuality.PERFECT;
        } else if (countOfBlunder > 0) {
            resultType = DecisionQuality.BLUNDER;
        } else if (countOfMistake >= countOfOk) {
            resultType = DecisionQuality.MISTAKE;
        } else {
            resultType = DecisionQuality.OK;
        }

        return new GtoAssessment(resultType, countOfPerfect, countOfOk, countOfMistake, countOfBlunder);
    }
}
