/*
 * Dims a view to 35% opacity on press or move and restores full opacity on any other action. It
 * always returns false, so the view's other touch handling still runs.
 */
package com.calnenia.postflopplus.ui.util;

import android.view.MotionEvent;
import android.view.View;

public class PressFadeTouchListener implements View.OnTouchListener {

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {

    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_DOWN:
        view.setAlpha(0.35f);
        return false;
      case MotionEvent.ACTION_UP:
        view.setAlpha(1f);
      default:
        view.setAlpha(1f);
        return false;
    }
  }
}
