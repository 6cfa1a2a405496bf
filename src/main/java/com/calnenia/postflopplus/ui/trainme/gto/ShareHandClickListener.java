/*
 * Opens the share-hand screen for one played game. Only the game's id goes into the Intent, read
 * from the game at click time, so the share screen receives the id rather than the game object.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.sharedhands.ShareHandActivity;

public class ShareHandClickListener implements View.OnClickListener {
    final GtoTrainingActivity trainingActivity;
    final PlayedGame playedGame;

    public ShareHandClickListener(GtoTrainingActivity trainingActivity, PlayedGame playedGame) {
        this.trainingActivity = trainingActivity;
        this.playedGame = playedGame;
    }

    @Override
    public void onClick(View view) {
        Intent shareHandIntent = new Intent(trainingActivity, ShareHandActivity.class);
        shareHandIntent.putExtra(ShareHandActivity.BUNDLE_PLAYED_GAME_ID, playedGame.getId());
        trainingActivity.startActivity(shareHandIntent);
    }
}
