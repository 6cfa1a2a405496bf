/*
 * Callbacks fired when the mini checkbox becomes checked or unchecked.
 */
package com.calnenia.postflopplus.ui.views;

public interface ValvirexPlusFormMiniCheckboxListener {

	void onChecked();

	void onUnchecked();

}
