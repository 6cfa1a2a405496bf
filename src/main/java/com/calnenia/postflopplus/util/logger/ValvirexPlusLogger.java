/*
 * Static front over android.util.Log that writes every message under one fixed tag. Each
 * long-named method delegates to its short form, so a change to a short method changes both names.
 */
package com.calnenia.postflopplus.util.logger;

import android.util.Log;

/**
 * The app's one logger; callers use both the short (d/i/w/e) and the long (debug/info/warn/error) names.
 */
public final class ValvirexPlusLogger {

    private static final String TAG = "ValvirexPlus";

    private ValvirexPlusLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        d(message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void info(String message) {
        i(message);
    }

    /**
     * log writes at info level, the same as i and info.
     */
    public static void log(String message) {
        i(message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void w(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void warn(String message) {
        w(message);
    }

    /**
     * Unlike warn, warning takes a throwable, and both end in an overload of w.
     */
    public static void warning(String message, Throwable t) {
        w(message, t);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void error(String message, Throwable t) {
        e(message, t);
    }

}
