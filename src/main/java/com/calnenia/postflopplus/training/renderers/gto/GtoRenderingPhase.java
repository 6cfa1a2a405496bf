/*
 * Names four rendering phases, from start of street to villain action.
 */
package com.calnenia.postflopplus.training.renderers.gto;

public enum GtoRenderingPhase {
    START_OF_STREET,
    GAME,
    HERO_ACTION,
    VILLAIN_ACTION
}
