/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.calnenia.postflopplus.ui.sharedhands;

public interface SharedHandsMarkerInterface {
}
