/*
 * Makes a list of colour-tag views act as a single-choice toggle for one played game. A click
 * hides the checked marker on every view in the list. It then clears the game's colour type if
 * this listener's type is already set, or sets it and shows the marker on this listener's own
 * view. Every click ends by saving the game through the performance service.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedGame;
import veltenix.VelteNixColorType;

import java.util.List;

public class ColorTagClickListener implements View.OnClickListener {
    final GtoTrainingActivity trainingActivity;
    /**
     * Raw list; onClick treats each element as a View and looks up its R.id.checked child.
     */
    final List colorTypeViews;
    final PlayedGame playedGame;
    final VelteNixColorType tagType;
    final View tagView;

    public ColorTagClickListener(GtoTrainingActivity trainingActivity, List colorTypeViews, PlayedGame playedGame, VelteNixColorType tagType, View tagView) {
        this.trainingActivity = trainingActivity;
        this.colorTypeViews = colorTypeViews;
        this.playedGame = playedGame;
        this.tagType = tagType;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View view) {
        // Toggle off the state for all views
        for (View otherView : (List<View>) colorTypeViews) {
            // Find the checked marker
            View label = otherView.findViewById(R.id.checked);
            label.setVisibility(View.GONE);
        }

        // Clicking the tag that is already selected deselects it, and every marker stays hidden
        // because the loop above hid them all.
        if (playedGame.getColorType() == tagType) {
            playedGame.setColorType(null);
        } else {
            playedGame.setColorType(tagType);
            View label = tagView.findViewById(R.id.checked);
            label.setVisibility(View.VISIBLE);
        }

        GtoTrainingActivity.getPerformanceService(trainingActivity).updatePlayedGame(playedGame);
    }
}
