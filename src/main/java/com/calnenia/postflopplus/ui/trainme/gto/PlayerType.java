/*
 * Names the two sides in a decision, each with a display label.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

public enum PlayerType {
    HERO("Hero"), VILLAIN("Villain");

    private String label;

    PlayerType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
