/*
 * Opens an UpdatePastGameTagDialog for one played game when clicked. The TagUpdatedListener handed
 * to the dialog wraps this listener, so after a tag change the adapter redraws the tag indicators
 * on the same holder.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import com.calnenia.postflopplus.performance.PlayedGame;

public class PlayedGameTagClickListener implements View.OnClickListener {

    final SearchPastGamesAdapter adapter;
    final PlayedGame playedGame;
    final PlayedGameViewHolder holder;

    public PlayedGameTagClickListener(SearchPastGamesAdapter adapter, PlayedGame playedGame, PlayedGameViewHolder holder) {
        this.adapter = adapter;
        this.playedGame = playedGame;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Passing this listener lets TagUpdatedListener read the adapter, holder and game stored
        // here, since the dialog callback gets only a game.
        UpdatePastGameTagDialog dialog = new UpdatePastGameTagDialog(SearchPastGamesAdapter.getActivity(adapter), playedGame, new TagUpdatedListener(this));
        dialog.show();
    }
}
