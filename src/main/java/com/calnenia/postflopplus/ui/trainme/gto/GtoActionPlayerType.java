/*
 * Marks an actor as hero or villain, each with a display label returned by getLabel.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

public enum GtoActionPlayerType {

  HERO("Hero"),
  VILLAIN("Villain");

  private String label;

  GtoActionPlayerType(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

}
