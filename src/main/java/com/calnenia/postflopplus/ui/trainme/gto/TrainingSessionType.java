package com.calnenia.postflopplus.ui.trainme.gto;

/**
 * Training sessions can be of a few different types
 */
public enum TrainingSessionType {
    /**
     * Reordering these constants changes their ordinal() values and compareTo order.
     */
    NEW,
    RETRY,
    REPLAY,
    CHALLENGE,
}
