/*
 * Click handler that opens the share-hand screen for one played game, passing only the game's id
 * as an extra and starting it from the activity the adapter returns.
 */
package com.calnenia.postflopplus.ui.spot;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.sharedhands.ShareHandActivity;

public class PlayedGameShareListener implements View.OnClickListener {

    final PastGamesAdapter adapter;
    final PlayedGame playedGame;

    public PlayedGameShareListener(PastGamesAdapter adapter, PlayedGame playedGame) {
        this.adapter = adapter;
        this.playedGame = playedGame;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(PastGamesAdapter.getActivity(adapter), ShareHandActivity.class);
        intent.putExtra(ShareHandActivity.BUNDLE_PLAYED_GAME_ID, playedGame.getId());
        PastGamesAdapter.getActivity(adapter).startActivity(intent);
    }
}
