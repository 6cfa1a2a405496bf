/*
 * Maps each assessment result type, by its ordinal, to a case number from 1 to 4 in the order
 * PERFECT, OK, MISTAKE, BLUNDER, for switches that branch on GtoAssessmentResultType.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.training.GtoAssessmentResultType;

public abstract class GtoAssessmentResultMapper {

  // Switch case index for each assessment result type; constants missing at runtime are skipped
  static final int[] $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType = new int[GtoAssessmentResultType.values().length];

  static {
    // Each entry is set in its own try, so one failure cannot stop the rest; a slot left unset
    // stays 0 and matches no case.
    try {
      $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType[GtoAssessmentResultType.PERFECT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType[GtoAssessmentResultType.OK.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType[GtoAssessmentResultType.MISTAKE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$calnenia$postflopplus$training$GtoAssessmentResultType[GtoAssessmentResultType.BLUNDER.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
