/*
 * Single-method callback that receives the PlayedGame the user selected.
 */
package com.calnenia.postflopplus.ui.pastgames;

import com.calnenia.postflopplus.performance.PlayedGame;

public interface PastGameSelectionListener
{

	void onPastGameSelected(PlayedGame selectedPlayedGame);

}
