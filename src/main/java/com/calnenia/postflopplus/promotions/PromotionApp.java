/*
 * Identifies the app a promotion belongs to: PREFLOP, VALVIREX or SOLVER.
 */
package com.calnenia.postflopplus.promotions;

public enum PromotionApp {

    PREFLOP,
    VALVIREX,
    SOLVER;
}
