/*
 * Names four strength classes, from STRONG down to TRASH. Each has a display label and a six-digit
 * hex color string starting with "#".
 */
package com.calnenia.postflopplus.training.gto.eqev;

public enum StrengthClass {

  STRONG("Strong", "#43A047"),
  GOOD("Good", "#03A9F4"),
  WEAK("Weak", "#B98B1E"),
  TRASH("Trash", "#E53935");

  private StrengthClass(String label, String hexColorString) {
    this.label = label;
    this.hexColorString = hexColorString;
  }

  public String getHexColorString() {
    return hexColorString;
  }

  public String getLabel() {
    return label;
  }

  private String hexColorString;

  private String label;

}
