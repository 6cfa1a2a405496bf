/*
 * Gives each of the four assessment results a fixed case number from 1 to 4, indexed by enum
 * ordinal. A switch can then branch on these stable numbers even if the enum's constant order
 * changes.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.training.GtoAssessmentResultType;

// Maps assessment result types to switch case indices.
public abstract class GtoAssessmentResultSwitchMap {
    /**
     * The array is sized from the enum's constant count at run time. Any constant not assigned
     * below stays 0, which matches none of the numbered cases.
     */
    static final int[] $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType = new int[GtoAssessmentResultType.values().length];

    static {
        // Each assignment has its own try block. A constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0, while the remaining slots are still
        // filled.
        try {
            $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType[GtoAssessmentResultType.PERFECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }
        try {
            $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType[GtoAssessmentResultType.OK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }
        try {
            $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType[GtoAssessmentResultType.MISTAKE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {

        }
        try {
            $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType[GtoAssessmentResultType.BLUNDER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {

        }
    }
}
