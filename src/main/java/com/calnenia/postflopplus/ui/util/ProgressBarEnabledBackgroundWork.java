/*
 * Callback that takes no input and returns a value of type T.
 */
package com.calnenia.postflopplus.ui.util;

public interface ProgressBarEnabledBackgroundWork<T> {
    T doWorkInBackground();
}
