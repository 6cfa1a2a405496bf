package com.calnenia.postflopplus.ui;

/**
 * Marker interface without members.
 */
public interface EmptyMarkerInterface {
}
