/*
 * Sleeps the calling thread; non-positive durations return at once and an interrupt only prints
 * its stack trace.
 */
package com.calnenia.postflopplus.util;

public class ThreadUtil {
    public static void sleepFor(long milliseconds) {
        if (milliseconds <= 0){
            return;
        }
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
