package com.calnenia.postflopplus.training.gto.eqev;

/**
 * One strength-class band of a pie, with a value range and a share of the whole. A slice at 25
 * covers a quarter of the pie, not 25 times it.
 */
public class EqEvPieSlice {

  private float maxValue;

  private float minValue;

  /**
   * Percent of the slice of the overall pie 0 - 100
   */
  private float percentageFrom0To100;

  private EqEvPieStrengthClass strengthClass;

  public float getMaxValue() {
    return maxValue;
  }

  public float getMinValue() {
    return minValue;
  }

  public float getPercentageFrom0To100() {
    return percentageFrom0To100;
  }

  public EqEvPieStrengthClass getStrengthClass() {
    return strengthClass;
  }

  public void setMaxValue(float maxValue) {
    this.maxValue = maxValue;
  }

  public void setMinValue(float minValue) {
    this.minValue = minValue;
  }

  public void setPercentageFrom0To100(float percentageFrom0To100) {
    this.percentageFrom0To100 = percentageFrom0To100;
  }

  public void setStrengthClass(EqEvPieStrengthClass strengthClass) {
    this.strengthClass = strengthClass;
  }

}
