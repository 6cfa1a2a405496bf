package com.calnenia.postflopplus.util;

/**
 * Class providing useful constant values for conversion between time units.
 */
public class TimeConstants {

  /**
   * All values are in milliseconds and each builds on the one before, e.g. ONE_DAY = 86,400,000.
   */
  public static long ONE_SECOND = 1000;
  public static long ONE_MINUTE = ONE_SECOND * 60;
  public static long ONE_HOUR   = ONE_MINUTE * 60;
  public static long ONE_DAY    = ONE_HOUR * 24;
  public static long ONE_WEEK   = ONE_DAY * 7;

}
