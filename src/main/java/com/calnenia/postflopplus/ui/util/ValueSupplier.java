package com.calnenia.postflopplus.ui.util;

/**
 * Untyped supplier; callers must cast the returned Object themselves.
 */
public interface ValueSupplier {
  Object get();
}
