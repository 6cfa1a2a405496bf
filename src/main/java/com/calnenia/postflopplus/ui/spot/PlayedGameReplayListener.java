/*
 * Click handler that replays one played game. It opens the GTO training screen from the adapter's
 * activity, passing a spot GUID list holding only the game's spot and the game's id as the replay
 * extra.
 */
package com.calnenia.postflopplus.ui.spot;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class PlayedGameReplayListener implements View.OnClickListener {

    final PastGamesAdapter adapter;
    final PlayedGame playedGame;

    public PlayedGameReplayListener(PastGamesAdapter adapter, PlayedGame playedGame) {
        this.adapter = adapter;
        this.playedGame = playedGame;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(PastGamesAdapter.getActivity(adapter), GtoTrainingActivity.class);
        // putStringArrayListExtra takes an ArrayList, so the fixed-size list from Arrays.asList is
        // copied into one.
        intent.putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<>(Arrays.asList(playedGame.getSpotGuid())));
        intent.putExtra(GtoTrainingActivity.BUNDLE_REPLAYING_PLAYED_GAME_ID, playedGame.getId());
        PastGamesAdapter.getActivity(adapter).startActivity(intent);
    }
}
