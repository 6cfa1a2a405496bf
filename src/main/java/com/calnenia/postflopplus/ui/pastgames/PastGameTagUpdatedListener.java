/*
 * Single-method callback that receives a PlayedGame.
 */
package com.calnenia.postflopplus.ui.pastgames;

import com.calnenia.postflopplus.performance.PlayedGame;

public interface PastGameTagUpdatedListener {

    void onEvent(PlayedGame playedGame);

}
