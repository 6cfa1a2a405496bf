/*
 * Makes a list of share-hand tag views act as a single-choice picker for one played game. A click
 * resets every tag view to the unselected ball background and icon tint. It then clears the game's
 * tag type if this tag is already set, or sets it and paints this listener's own ball and icon as
 * selected. Every click saves the game through the performance service. The selected state is
 * shown by drawable and tint rather than by visibility.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;
import android.widget.ImageView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedGame;
import veltenix.ShareHandTagType;

import java.util.List;

public class TagTypeClickListener implements View.OnClickListener {
    final GtoTrainingActivity trainingActivity;
    /**
     * Raw list; each element is searched for R.id.checked_round_ball and R.id.center_icon children
     * when resetting.
     */
    final List tagTypeViews;
    final PlayedGame playedGame;
    final ShareHandTagType tagType;
    /**
     * This tag's own ball and icon are held directly, so selecting needs no lookup.
     */
    final View checkedRoundBall;
    final ImageView centerIcon;

    public TagTypeClickListener(GtoTrainingActivity trainingActivity, List tagTypeViews, PlayedGame playedGame, ShareHandTagType tagType, View checkedRoundBall, ImageView centerIcon) {
        this.trainingActivity = trainingActivity;
        this.tagTypeViews = tagTypeViews;
        this.playedGame = playedGame;
        this.tagType = tagType;
        this.checkedRoundBall = checkedRoundBall;
        this.centerIcon = centerIcon;
    }

    @Override
    public void onClick(View view) {
        // Toggle off the state for all views
        for (View otherView : (List<View>) tagTypeViews) {
            // Find the round color ball
            View ball = otherView.findViewById(R.id.checked_round_ball);
            ball.setBackground(trainingActivity.getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_unselected));

            // Set the tint on the icon
            ImageView icon = otherView.findViewById(R.id.center_icon);
            icon.setImageTintList(trainingActivity.getResources().getColorStateList(R.color.past_games_tag_type_icon_unselected));
        }

        // Clicking the tag that is already set deselects it, and every view stays unselected
        // because the loop above reset them all.
        if (playedGame.getTagType() == tagType) {
            playedGame.setTagType(null);
        } else {
            playedGame.setTagType(tagType);
            checkedRoundBall.setBackground(trainingActivity.getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_selected));
            centerIcon.setImageTintList(trainingActivity.getResources().getColorStateList(R.color.past_games_tag_type_icon_selected));
        }

        GtoTrainingActivity.getPerformanceService(trainingActivity).updatePlayedGame(playedGame);
    }
}
