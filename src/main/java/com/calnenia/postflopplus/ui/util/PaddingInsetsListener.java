/*
 * Pads a view by the fixed amounts it was given plus the current system-bar and display-cutout
 * insets.
 */
package com.calnenia.postflopplus.ui.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class PaddingInsetsListener implements OnApplyWindowInsetsListener {
  final int left;
  final int top;
  final int right;
  final int bottom;

  public PaddingInsetsListener(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // Bars and cutout are merged so content clears both.
    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

    // For example, top 8 with a 24 px status bar gives top padding 32.
    view.setPadding(left + systemBars.left, top + systemBars.top, right + systemBars.right, bottom + systemBars.bottom);

    // CONSUMED stops the insets from reaching the view's children again.
    return WindowInsetsCompat.CONSUMED;
  }
}
