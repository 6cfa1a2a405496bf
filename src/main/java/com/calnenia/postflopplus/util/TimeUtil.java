/*
 * Millisecond duration constants built from one another, plus a conversion from milliseconds to
 * fractional hours.
 */
package com.calnenia.postflopplus.util;

public class TimeUtil {
    public static long ONE_SECOND = 1000;
    public static long ONE_MINUTE = ONE_SECOND * 60;
    public static long ONE_HOUR = ONE_MINUTE * 60;
    public static long ONE_DAY = ONE_MINUTE * 24 * 60;
    public static long ONE_WEEK = ONE_DAY * 7;

    public static double convertMillisecondsToHours(long millis) {
        // Floating-point division keeps fractions, e.g. 5,400,000 ms gives 1.5 hours.
        return ((double)millis / 1000.0 / 60.0 / 60.0);
    }
}
