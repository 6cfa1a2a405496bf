package com.calnenia.postflopplus.billing;

/**
 * Callback invoked when billing client initialization has finished.
 */
public interface Callback {
    void invoke();
}
