/*
 * Lists the ten ways a three-card board splits among high, middle and low card classes, with the
 * letters ordered from high to low.
 */
package com.calnenia.postflopplus.training;

public enum BoardCardTypeGroup {

    // high, middle, low
    HHH,
    HHM,
    HHL,
    HMM,
    HML,
    HLL,
    MMM,
    MML,
    MLL,
    LLL;

    /**
     * The match ignores case. An unknown or null name returns null instead of throwing, because
     * equalsIgnoreCase(null) is false.
     */
    public static BoardCardTypeGroup valueOfSafely(String group) {
        for (BoardCardTypeGroup boardCardTypeGroup : BoardCardTypeGroup.values()) {
            if (boardCardTypeGroup.name().equalsIgnoreCase(group)) {
                return boardCardTypeGroup;
            }
        }
        return null;
    }
}
