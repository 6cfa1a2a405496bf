/*
 * Argument-free callback raised when an item is reported as already owned.
 */
package com.calnenia.postflopplus.billing;

public interface ItemAlreadyOwnedListener {
    void onItemOwnedReceived();
}
