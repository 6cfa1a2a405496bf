/*
 * Opens ShareHandActivity for one played game when clicked. The activity held by the adapter
 * serves as both the intent's context and the launcher.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.sharedhands.ShareHandActivity;

public class ShareHandClickListener implements View.OnClickListener {

    final SearchPastGamesAdapter adapter;
    final PlayedGame playedGame;

    public ShareHandClickListener(SearchPastGamesAdapter adapter, PlayedGame playedGame) {
        this.adapter = adapter;
        this.playedGame = playedGame;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(SearchPastGamesAdapter.getActivity(adapter), ShareHandActivity.class);
        // Only the game's id is put into the intent; the PlayedGame object itself is not passed.
        intent.putExtra(ShareHandActivity.BUNDLE_PLAYED_GAME_ID, playedGame.getId());
        SearchPastGamesAdapter.getActivity(adapter).startActivity(intent);
    }
}
