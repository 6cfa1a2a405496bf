/*
 * Callback interface whose one method, onDone, takes no arguments and returns nothing.
 */
package com.calnenia.postflopplus.util;

public interface Completion {
	
	public void onDone();
}
