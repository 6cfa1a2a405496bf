/*
 * Starts GtoTrainingActivity to replay one played game when clicked. Two extras are passed: a spot
 * GUID list with exactly one entry, and the played game's id.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ReplayGtoClickListener implements View.OnClickListener {

    final SearchPastGamesAdapter adapter;
    final PlayedGame playedGame;

    public ReplayGtoClickListener(SearchPastGamesAdapter adapter, PlayedGame playedGame) {
        this.adapter = adapter;
        this.playedGame = playedGame;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(SearchPastGamesAdapter.getActivity(adapter), GtoTrainingActivity.class);

        // Arrays.asList returns a fixed-size List, and putStringArrayListExtra needs an ArrayList,
        // so the single GUID is copied into one.
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(playedGame.getSpotGuid()));
        intent.putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, list);
        intent.putExtra(GtoTrainingActivity.BUNDLE_REPLAYING_PLAYED_GAME_ID, playedGame.getId());
        // The adapter's activity both supplies the intent's context and starts it, so the new
        // screen is launched on top of that activity.
        SearchPastGamesAdapter.getActivity(adapter).startActivity(intent);
    }
}
