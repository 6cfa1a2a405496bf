/*
 * States a promotion can report: VALID, CLOSED or INVALID.
 */
package com.calnenia.postflopplus.promotions;

public enum PromotionStatus {

    VALID,
    CLOSED,
    INVALID;

}
