/*
 * Records, per number of days installed, whether each of two kinds of usage report has been sent,
 * as boolean flags in a private SharedPreferences file. Each is-method reads the flag that its
 * matching mark-method sets. Unmarked day counts read as false.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UsageRecordingRegistry {

  private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.UsageRecordingRegistry";

  private static final String MAX_TRAININGS_HIT_FOR_DAYS_INSTALLED_PREFIX = "MAX_TRAININGS_HIT_FOR_DAYS_INSTALLED_";
  private static final String REPORTED_DAYS_INSTALLED_PREFIX = "REPORTED_DAYS_INSTALLED_";

  private final Context context;

  public UsageRecordingRegistry(Context context) {
    this.context = context;
  }

  public final SharedPreferences getPreferences() {
    return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
  }

  public final boolean isReportedDaysInstalled(long daysInstalled) {
    return getPreferences().getBoolean(REPORTED_DAYS_INSTALLED_PREFIX + daysInstalled, false);
  }

  public final void markReportedDaysInstalled(long daysInstalled) {
    // The key embeds the day count, so 7 gives REPORTED_DAYS_INSTALLED_7. apply writes to disk
    // asynchronously, but later reads through the same preferences see the new value at once.
    getPreferences().edit().putBoolean(REPORTED_DAYS_INSTALLED_PREFIX + daysInstalled, true).apply();
  }

  public final boolean isReportedMaxTrainingsHitForDaysInstalled(long daysInstalled) {
    return getPreferences().getBoolean(MAX_TRAININGS_HIT_FOR_DAYS_INSTALLED_PREFIX + daysInstalled, false);
  }

  public final void markReportedMaxTrainingsHitForDaysInstalled(long daysInstalled) {
    getPreferences().edit().putBoolean(MAX_TRAININGS_HIT_FOR_DAYS_INSTALLED_PREFIX + daysInstalled, true).apply();
  }
}
