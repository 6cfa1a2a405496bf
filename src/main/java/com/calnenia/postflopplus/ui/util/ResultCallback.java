package com.calnenia.postflopplus.ui.util;

/**
 * Untyped callback; the receiver must cast the result itself.
 */
public interface ResultCallback {
  void onResult(Object object);
}
