/*
 * Enumerates three detail modes and makes DETAIL_ONLY the default.
 */
package com.calnenia.postflopplus.ui.spot;

public enum DetailMode {

    DETAIL_ONLY,
    DETAIL_STARTING,
    PAST_GAMES;

    public static DetailMode getDefault() {
        return DETAIL_ONLY;
    }

}
