package com.calnenia.postflopplus.ui.util;

import android.graphics.Color;

public final class EvColors {
  private EvColors() {}

  /**
   * The fraction is clamped to 0–100 percent. Example: 0.5 gives hue 60 (yellow) at value 1.0; 1.0
   * gives hue 120 (green) at value 0.7.
   */
  public static int evFractionToColor(float evFraction) {
    int percentage = (int) (evFraction * 100f);
    percentage = Math.max(0, Math.min(100, percentage));

    float hue = ((float) percentage) / 100f * 120f; //hue runs from red (0) over yellow to green (120)
    float saturation = 1.0f;
    float value =  1.0f - (Math.abs( ((float)percentage) - 50f) / 50f * 0.3f); //the further from the middle, the darker

    float[] hsv = new float[] {hue, saturation, value};

    return Color.HSVToColor(255, hsv);
  }
}
