package com.calnenia.postflopplus.ui.util;

/**
 * Supplier of a value of type T; raw users get an Object and cast it themselves.
 */
public interface ValueSupplier<T> {
  T get();
}
