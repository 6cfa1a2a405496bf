/*
 * Supplies the tab title text that the spot formats pager shows.
 */
package com.calnenia.postflopplus.ui.spot;

public interface SpotFormatTabbedPageLabel {

    public String getLabel();

}
