/*
 * Receives the tag dialog's callback and asks the adapter to redraw the tag indicators on the
 * holder and game stored in the click listener.
 */
package com.calnenia.postflopplus.ui.pastgames;

import com.calnenia.postflopplus.performance.PlayedGame;

public class TagUpdatedListener implements PastGameSelectionListener {

    final PlayedGameTagClickListener clickListener;

    public TagUpdatedListener(PlayedGameTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPastGameSelected(PlayedGame playedGame) {
        // The playedGame argument is not used. The redraw takes the game stored when the tag icon
        // was clicked, so it reflects whatever the dialog changed on that object.
        clickListener.adapter.bindTagIndicators(clickListener.holder, clickListener.playedGame);
    }
}
