/*
 * Toggles the tag type of the played game held by UpdatePastGameTagDialog when one tag button is
 * tapped, and restyles the buttons to match. Every button in the dialog's tag-type list is first
 * reset to the unselected background and icon tint. Tapping the type already set clears it and
 * leaves all buttons unselected. Any other type is set on the game, and only the tapped button
 * gets the selected background and tint. As with color tags, only the in-memory game changes until
 * SaveAndDismissClickListener stores it.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;
import android.widget.ImageView;

import com.calnenia.postflopplus.R;

import veltenix.ShareHandTagType;

public class TagTypeClickListener implements View.OnClickListener {
    final UpdatePastGameTagDialog dialog;
    private final ShareHandTagType tagType;
    private final View checkedRoundBall;
    private final ImageView centerIcon;

    public TagTypeClickListener(UpdatePastGameTagDialog dialog, ShareHandTagType shareHandTagType, View checked_round_ball, ImageView centerIcon) {
        this.dialog = dialog;
        this.tagType = shareHandTagType;
        this.checkedRoundBall = checked_round_ball;
        this.centerIcon = centerIcon;
    }

    @Override
    public void onClick(View view) {
        for (View v : UpdatePastGameTagDialog.getShareHandTagTypeContainerViews(dialog)) {
            v.findViewById(R.id.checked_round_ball).setBackground(UpdatePastGameTagDialog.getActivity(dialog).getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_unselected));
            ImageView centerIconMenu = v.findViewById(R.id.center_icon);
            centerIconMenu.setImageTintList(UpdatePastGameTagDialog.getActivity(dialog).getResources().getColorStateList(R.color.past_games_tag_type_icon_unselected));
        }

        if (UpdatePastGameTagDialog.getPlayedGame(dialog).getTagType() == tagType) {
            UpdatePastGameTagDialog.getPlayedGame(dialog).setTagType(null);
        } else {
            UpdatePastGameTagDialog.getPlayedGame(dialog).setTagType(tagType);
            checkedRoundBall.setBackground(UpdatePastGameTagDialog.getActivity(dialog).getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_selected));
            centerIcon.setImageTintList(UpdatePastGameTagDialog.getActivity(dialog).getResources().getColorStateList(R.color.past_games_tag_type_icon_selected));
        }
    }
}
