/*
 * A public class with no fields or methods; it declares nothing beyond the default constructor.
 */
package com.calnenia.postflopplus.ui.search;

public class SearchSpotsEmptyHolder {
}
