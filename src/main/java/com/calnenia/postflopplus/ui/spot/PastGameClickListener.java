/*
 * Opens the tag dialog for one past game when its row card is tapped. The dialog receives the
 * adapter's activity, the game, and a PastGameSelectionForwarder built on this listener. Through
 * that listener's package-private fields the forwarder can reach the adapter, the game and the row
 * holder.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.pastgames.UpdatePastGameTagDialog;

public class PastGameClickListener implements View.OnClickListener {

    final PastGamesAdapter adapter;
    final PlayedGame playedGame;
    final GameRowViewHolder holder;

    public PastGameClickListener(PastGamesAdapter adapter, PlayedGame playedGame, GameRowViewHolder holder) {
        this.adapter = adapter;
        this.playedGame = playedGame;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // A new dialog is built on every tap, with the activity obtained through the adapter's
        // static accessor.
        UpdatePastGameTagDialog dialog = new UpdatePastGameTagDialog(
                PastGamesAdapter.getActivity(this.adapter),
                this.playedGame,
                new PastGameSelectionForwarder(
                        this
                )
        );

        dialog.show();

    }

}
