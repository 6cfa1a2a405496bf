package com.calnenia.postflopplus.ui.util.layouts;

/**
 * Callback consulted when a pressed button is about to be turned off; it can veto that.
 */
public interface ValvirexRoundedRectCheckboxAnyButtonListener {

	/**
	 * @return true to allow the pressed button to be turned off. False if the button cannot be turned off.
	 */
	boolean canBeTurnedOff();

}
