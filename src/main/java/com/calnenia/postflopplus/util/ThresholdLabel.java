/*
 * Immutable pairing of a label with the minimum value at which it applies, both set once in the
 * constructor.
 */
package com.calnenia.postflopplus.util;

public class ThresholdLabel {

  private final String label;
  private final double minimumValue;

  public ThresholdLabel(double minimumValue, String label) {
    this.minimumValue = minimumValue;
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public double getMinimumValue() {
    return minimumValue;
  }
}
