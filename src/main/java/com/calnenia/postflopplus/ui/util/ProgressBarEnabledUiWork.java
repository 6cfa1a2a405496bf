/*
 * Callback that receives a value of type T and returns nothing.
 */
package com.calnenia.postflopplus.ui.util;

public interface ProgressBarEnabledUiWork<T> {
    void doWorkInForeground(T result);
}
