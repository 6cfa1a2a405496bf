/*
 * Turns on edge-to-edge drawing for an activity with a dark, transparent status-bar style and a
 * light, transparent navigation-bar style.
 */
package com.calnenia.postflopplus.ui.util;

import android.graphics.Color;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

public class EdgeToEdgeHelper {
  public static final int TRANSPARENT_COLOR = Color.TRANSPARENT;

  /**
   * Dark gray with alpha 0x80, about half opacity.
   */
  private static final int DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

  public static void enableEdgeToEdge(ComponentActivity activity) {
    EdgeToEdge.enable(
        activity,
        SystemBarStyle.dark(TRANSPARENT_COLOR),
        SystemBarStyle.light(TRANSPARENT_COLOR, DARK_SCRIM));
  }
}
