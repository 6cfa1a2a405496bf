/*
 * Relays a past-game selection to the adapter and view holder kept by a PastGameClickListener, so
 * the adapter updates that holder's tag state for the chosen game.
 */
package com.calnenia.postflopplus.ui.spot;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.pastgames.PastGameSelectionListener;

public class PastGameSelectionForwarder implements PastGameSelectionListener {

    final PastGameClickListener clickListener;

    public PastGameSelectionForwarder(PastGameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPastGameSelected(PlayedGame playedGame) {
        clickListener.adapter.updateTagState(clickListener.holder, playedGame);
    }
}
