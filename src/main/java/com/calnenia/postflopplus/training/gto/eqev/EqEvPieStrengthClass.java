/*
 * Four strength classes, each with a display label and a colour given as a #RRGGBB string,
 * declared from STRONG down to TRASH.
 */
package com.calnenia.postflopplus.training.gto.eqev;

public enum EqEvPieStrengthClass {

    STRONG("Strong", "#43A047"),
    GOOD("Good", "#03A9F4"),
    WEAK("Weak", "#B98B1E"),
    TRASH("Trash", "#E53935");

    private String label;

    private String hexColorString;

    EqEvPieStrengthClass(String label, String hexColorString) {
        this.label = label;
        this.hexColorString = hexColorString;
    }

    public String getHexColorString() {
        return hexColorString;
    }

    public String getLabel() {
        return label;
    }

}
