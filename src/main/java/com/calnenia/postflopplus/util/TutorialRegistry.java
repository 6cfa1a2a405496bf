/*
 * Decides when two tutorial hints appear by keeping a counter and an acknowledged flag for each in
 * private SharedPreferences. Callers increment a counter each time the screen or bar is shown, ask
 * the matching isTimeToShow method before displaying the hint, and mark it acknowledged once
 * dismissed, which turns it off for good. Every write uses commit(), so the value is stored before
 * the method returns.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialRegistry {
    private final Context context;

    private static final String PREFERENCE_FILE = "com.calnenia.preflopplus.preferences.TutorialRegistry";

    private static final String TRAINING_GTO_EVALUATION_SCREEN_ACKNOWLEDGED = "TRAINING_GTO_EVALUATION_SCREEN_ACKNOWLEDGED";
    private static final String TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT = "TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT";
    private static final String ACTION_HISTORY_BAR_NEW_VISIBLE = "ACTION_HISTORY_BAR_NEW_VISIBLE";
    private static final String ACTION_HISTORY_BAR_ACKNOWLEDGED = "ACTION_HISTORY_BAR_ACKNOWLEDGED";

    /**
     * Shared threshold with different comparisons: the GTO evaluation hint is due once its count
     * reaches 3, while the action history bar hint needs a count above 3, that is from the fourth
     * increment on.
     */
    private static final int TIME_TO_SHOW_HINT = 3;

    public TutorialRegistry(Context context) {
        this.context = context;
    }

    // Training GTO evaluation screen tutorial
    public void markAcknowledgedTrainingGtoEvaluationScreenHint() {
        // An acknowledgement made while the open count is below 3 is dropped, so the flag can only
        // be set once the hint is eligible to show.
        if (getTrainingGtoEvaluationScreenOpenCount() >= TIME_TO_SHOW_HINT) {
            SharedPreferences preferences = getPreferences();
            final SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(TRAINING_GTO_EVALUATION_SCREEN_ACKNOWLEDGED, true);
            edit.commit();
        }
    }

    public boolean isAcknowledgedTrainingGtoEvaluationScreenHint() {
        return getPreferences().getBoolean(TRAINING_GTO_EVALUATION_SCREEN_ACKNOWLEDGED, false);
    }

    // Action history bar tutorial
    public void incrementActionHistoryBarNewVisibleCount() {
        // Read then write: the stored count, or 0 when absent, plus one; after four calls the
        // count is 4 and the bar hint becomes due.
        int newCount = getActionHistoryBarNewVisibleCount() + 1;
        SharedPreferences preferences = getPreferences();
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(ACTION_HISTORY_BAR_NEW_VISIBLE, newCount);
        edit.commit();
    }

    private int getActionHistoryBarNewVisibleCount() {
        return getPreferences().getInt(ACTION_HISTORY_BAR_NEW_VISIBLE, 0);
    }

    public boolean isTimeToShowActionHistoryBarHint() {
        // Count 3 gives false and count 4 gives true, provided the bar hint has not been
        // acknowledged.
        return getActionHistoryBarNewVisibleCount() > TIME_TO_SHOW_HINT && !isAcknowledgedActionHistoryBarHint();
    }

    public void markAcknowledgedActionHistoryBarHint() {
        SharedPreferences preferences = getPreferences();
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(ACTION_HISTORY_BAR_ACKNOWLEDGED, true);
        edit.commit();
    }

    public boolean isAcknowledgedActionHistoryBarHint() {
        return getPreferences().getBoolean(ACTION_HISTORY_BAR_ACKNOWLEDGED, false);
    }

    public void incrementTrainingGtoEvaluationScreenOpenCount() {
        int newCount = getTrainingGtoEvaluationScreenOpenCount() + 1;
        SharedPreferences preferences = getPreferences();
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT, newCount);
        edit.commit();
    }

    public boolean isTimeToShowTrainingGtoEvaluationScreenHint() {
        // Count 3 with no acknowledgement gives true; once acknowledged it stays false whatever
        // the count.
        return !isAcknowledgedTrainingGtoEvaluationScreenHint() && getTrainingGtoEvaluationScreenOpenCount() >= TIME_TO_SHOW_HINT;
    }

    private int getTrainingGtoEvaluationScreenOpenCount() {
        return getPreferences().getInt(TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT, 0);
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }
}
