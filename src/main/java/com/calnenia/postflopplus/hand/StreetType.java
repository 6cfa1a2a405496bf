/*
 * Orders the streets of a hand from preflop to showdown. The includes methods tell whether a hand
 * that reached this street has passed a given earlier one.
 */
package com.calnenia.postflopplus.hand;

public enum StreetType {

    PREFLOP("Preflop"), FLOP("Flop"), TURN("Turn"), RIVER("River"), SHOWDOWN("Showdown");

    private String label;

    StreetType(final String label) {
        this.label = label;
    }

    public boolean includesPreflop() {
        return true;
    }

    /**
     * Each includes check is true on its own street and on every later one; for example, TURN
     * includes the flop but not the river.
     */
    public boolean includesFlop() {
        return this == SHOWDOWN || this == RIVER || this == TURN || this == FLOP;
    }

    public boolean includesTurn() {
        return this == SHOWDOWN || this == RIVER || this == TURN;
    }

    public boolean includesRiver() {
        return this == SHOWDOWN || this == RIVER;
    }

    public boolean includesShowdown() {
        return this == SHOWDOWN;
    }


    public String getLabel() {
        return label;
    }
}
