package com.calnenia.postflopplus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

/**
 * Class responsible for providing a system time which is independent of system changing
 * it's system time.
 */
public class SystemIndependentClock {

  private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.SystemIndependentTimeRegistry";
  private static final String TIME_OF_BOOT = "TIME_OF_BOOT";

  private final Context context;

  /**
   *
   * @param context Passed in so we can get to the Shared Preferences.
   */
  public SystemIndependentClock(Context context) {
    this.context = context;
  }

  /**
   * Stored in milliseconds since Epoch, the time of boot.
   *
   * So it's saved in milliseconds-since-boot, but I know roughly at time-of-epoch when this
   * was booted. Doesn't matter how shitty my clock was on the system next time I try to get the
   * time since epoch for when it last started up, I can get an idea.
   */
  public void setTimeOfBoot(long timeOfBootInMillisecondsSinceEpoch) {
    // commit() writes synchronously, so the value is stored when this returns, at the cost of
    // blocking the caller.
    SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(TIME_OF_BOOT, timeOfBootInMillisecondsSinceEpoch);
    editor.commit();
  }

  public long getSystemIndependentTime() {
    // In milliseconds since the start up of the system
    long timeSinceBoot = SystemClock.elapsedRealtime();
    // In milliseconds since the epoch. This is dependent on the system clock.
    long systemTime = System.currentTimeMillis();
    // This is my best guess when trying to get the system time at time of boot. We fancy that
    // this is as good a guess as we can get when we start up if we never stored what the time
    // of boot was.
    long defaultBootTimeInMillisecondsSinceEpoch = systemTime - timeSinceBoot;

    SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    // A stored boot time always wins over the estimate. The key persists across reboots while
    // elapsedRealtime restarts at zero, so after a reboot with no new setTimeOfBoot the result is
    // the old boot time plus the new uptime.
    long bootTimeInMillisecondsSinceEpoch = prefs.getLong(TIME_OF_BOOT, defaultBootTimeInMillisecondsSinceEpoch);

    ValvirexPlusLogger.debug("#getSystemIndependentTime : timeSinceBoot ["+timeSinceBoot+"]ms, " +
        "defaultBootTimeInMillisecondsSinceEpoch ["+defaultBootTimeInMillisecondsSinceEpoch+"], " +
        "bootTimeInMillisecondsSinceEpoch ["+bootTimeInMillisecondsSinceEpoch+"]ms");

    // Only uptime moves this sum, so changes to the wall clock after the boot time is stored do
    // not affect it.
    long systemIndependentTimeSinceEpoch = bootTimeInMillisecondsSinceEpoch + timeSinceBoot;

    ValvirexPlusLogger.debug("#getSystemIndependentTime : systemIndependentTime since epoch ["+bootTimeInMillisecondsSinceEpoch+"]ms");

    return systemIndependentTimeSinceEpoch;
  }
}
