package com.calnenia.postflopplus.ui.util;

/**
 * Callback given a background result of type T; raw users receive an Object and cast it themselves.
 */
public interface ResultCallback<T> {
  void onResult(T object);
}
