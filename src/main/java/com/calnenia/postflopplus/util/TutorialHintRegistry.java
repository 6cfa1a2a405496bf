/*
 * Reads tutorial-hint state from a private SharedPreferences file. For each hint there is a
 * counter of how often a screen or bar appeared and a flag saying the user acknowledged it. Each
 * show check combines a counter with its flag, and a hint is due only while it is unacknowledged.
 * Absent keys read as 0 and false, so on a fresh install no hint is due.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialHintRegistry {

  private static final String PREFERENCE_FILE = "com.calnenia.preflopplus.preferences.TutorialRegistry";

  private static final int TIME_TO_SHOW_HINT = 3;
  private static final String ACTION_HISTORY_BAR_NEW_VISIBLE = "ACTION_HISTORY_BAR_NEW_VISIBLE";
  private static final String ACTION_HISTORY_BAR_ACKNOWLEDGED = "ACTION_HISTORY_BAR_ACKNOWLEDGED";
  private static final String TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT = "TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT";
  private static final String TRAINING_GTO_EVALUATION_SCREEN_ACKNOWLEDGED = "TRAINING_GTO_EVALUATION_SCREEN_ACKNOWLEDGED";

  private final Context context;

  public TutorialHintRegistry(Context context) {
    this.context = context;
  }

  public final SharedPreferences getPreferences() {
    return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
  }

  public boolean isAcknowledgedActionHistoryBarHint() {
    return getPreferences().getBoolean(ACTION_HISTORY_BAR_ACKNOWLEDGED, false);
  }

  public boolean isAcknowledgedTrainingGtoEvaluationScreenHint() {
    return getPreferences().getBoolean(TRAINING_GTO_EVALUATION_SCREEN_ACKNOWLEDGED, false);
  }

  /**
   * Returns true if the user hasn't acknowledged the hint yet, and
   * the action history bar has been newly visible more than 3 times.
   */
  public boolean isTimeToShowActionHistoryBarHint() {
    // The count must be strictly greater than 3, so the hint is first due at a count of 4.
    int count = getPreferences().getInt(ACTION_HISTORY_BAR_NEW_VISIBLE, 0);
    boolean acknowledged = isAcknowledgedActionHistoryBarHint();
    return count > TIME_TO_SHOW_HINT && !acknowledged;
  }

  public boolean isTimeToShowTrainingGtoEvaluationScreenHint() {
    int count = getPreferences().getInt(TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT, 0);
    boolean acknowledged = isAcknowledgedTrainingGtoEvaluationScreenHint();
    // Unlike the action history check, this one uses at least 3, so a count of 3 already
    // qualifies.
    return !acknowledged && count >= TIME_TO_SHOW_HINT;
  }

}
