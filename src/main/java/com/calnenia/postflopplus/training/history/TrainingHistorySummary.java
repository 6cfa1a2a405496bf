/*
 * Holds the sub-totals for three result categories and derives whole-number percentages from them;
 * each percent method computes getTotal afresh from the three counts.
 */
package com.calnenia.postflopplus.training.history;

import java.io.Serializable;

/**
 * Sub-totals of the recorded training history items per result category
 *
 * @see GtoTrainingHistoryService
 */
public class TrainingHistorySummary implements Serializable {

    private static final long serialVersionUID = 657585612428245327L;

    private final int perfect;

    private final int mistakeOrBlunder;

    private final int ok;

    public TrainingHistorySummary(int perfect, int mistakeOrBlunder, int ok) {
        this.perfect = perfect;
        this.mistakeOrBlunder = mistakeOrBlunder;
        this.ok = ok;
    }

    public int getPerfect() {
        return perfect;
    }

    public int getMistakeOrBlunder() {
        return mistakeOrBlunder;
    }

    public int getOk() {
        return ok;
    }

    public int getTotal() {
        return perfect + mistakeOrBlunder + ok;
    }

    public int getPerfectPercent() {
        // A zero count returns 0 without dividing, which also covers an empty history whose total
        // is 0.
        if (perfect == 0) {
            return 0;
        }
        // Float division and then truncation toward zero; for example, 1 perfect out of a total of
        // 3 gives 33.
        return (int) (((float) perfect / (float) getTotal()) * 100);
    }

    public int getMistakeOrBlunderPercent() {
        if (mistakeOrBlunder == 0) {
            return 0;
        }
        return (int) (((float) mistakeOrBlunder / (float) getTotal()) * 100);
    }

    public int getOkPercent() {
        if (ok == 0) {
            return 0;
        }

        // ok takes the remainder so that the three percents add up to 100 when ok is non-zero,
        // e.g. counts 1, 1, 1 give 33, 33, 34; with ok at 0 the other two can sum to less, e.g. 1
        // perfect and 2 mistakes give 33 and 66.
        return 100 - getPerfectPercent() - getMistakeOrBlunderPercent();
    }

}
