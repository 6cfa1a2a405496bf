/*
 * Contract for anything that supplies a tab's display title, as SpotPagerAdapter reads it.
 */
package com.calnenia.postflopplus.ui.spot;

public interface TabLabel {

    String getLabel();

}
