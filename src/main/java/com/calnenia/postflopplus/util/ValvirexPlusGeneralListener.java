package com.calnenia.postflopplus.util;

/**
 * A single callback with no arguments, for any event that needs no payload.
 */
public interface ValvirexPlusGeneralListener {
    /**
     * Called when the event occurs
     */
    void onEvent();
}
