/*
 * Names the two sides, left and right, for a turned-over card.
 */
package com.calnenia.postflopplus.training.renderers.gto;

public enum TurnedOverCardPosition {
    LEFT,
    RIGHT
}
