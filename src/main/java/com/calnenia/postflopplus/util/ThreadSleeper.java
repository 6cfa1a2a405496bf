/*
 * Sleeps for positive durations only; an interrupt ends the sleep early and is printed, not
 * rethrown.
 */
package com.calnenia.postflopplus.util;

public class ThreadSleeper {

  public static void sleep(long millis) {
    if (millis <= 0) {
      return;
    }

    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
