/*
 * Builds a dialog with one selectable row for each VelteNixColorType and one for each
 * ShareHandTagType, marking the played game's current color and tag. Each row gets its own click
 * listener built from this dialog and the row's views. Those listeners and the update button's
 * SaveAndDismissClickListener reach the game, the callback and both row lists through the static
 * getters. The rows are added in values() order, so a list index matches the enum order.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedGame;

import veltenix.ShareHandTagType;
import veltenix.VelteNixColorType;

import java.util.ArrayList;
import java.util.List;

public class UpdatePastGameTagDialog extends Dialog {
    private Activity activity;
    private final PlayedGame playedGame;
    private final PastGameSelectionListener onUpdateListener;
    private List<View> share_hand_tag_color_typeViews;
    private List<View> share_hand_tag_type_containerViews;

    public UpdatePastGameTagDialog(Activity activity, PlayedGame playedGame, PastGameSelectionListener onUpdateListener) {
        super(activity);
        this.activity = activity;
        this.playedGame = playedGame;
        this.onUpdateListener = onUpdateListener;

        // Back or a tap outside closes the dialog without going through the update button's
        // listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_past_game_tag);

        ViewGroup colorContainer = findViewById(R.id.share_hand_tag_color_type_container);
        // Any children already in the layout are removed, so the container ends up with exactly
        // one row per VelteNixColorType constant.
        colorContainer.removeAllViews();

        share_hand_tag_color_typeViews = new ArrayList<>();

        VelteNixColorType[] allColorTypes = VelteNixColorType.values();
        for (VelteNixColorType val : allColorTypes) {
            // Inflating with a null parent means layout_ attributes on the row layout's root are
            // ignored until addView gives it default parameters.
            View colorTagView = getLayoutInflater().inflate(R.layout.choose_past_game_tag_color_type, null);
            share_hand_tag_color_typeViews.add(colorTagView);

            View ball = colorTagView.findViewById(R.id.checked_round_ball);
            // Each ball is tinted with its enum constant's colour resource.
            ball.setBackgroundTintList(activity.getResources().getColorStateList(val.getColorResourceId()));
            colorContainer.addView(colorTagView);

            // An enum compares by identity; if the game has no colour set, no row shows the check
            // mark.
            if (playedGame.getColorType() == val) {
                View checked = colorTagView.findViewById(R.id.checked);
                checked.setVisibility(View.VISIBLE);
            }

            // Each row's listener gets the dialog, its colour constant and its own view, so a
            // click can update that row and the rest through the stored list.
            colorTagView.setOnClickListener(new ColorTagClickListener(this, val, colorTagView));
        }

        ViewGroup tagTypeContainer = findViewById(R.id.share_hand_tag_type_container);
        // Cleared for the same reason as the colour container, so there is exactly one row per
        // ShareHandTagType.
        tagTypeContainer.removeAllViews();

        share_hand_tag_type_containerViews = new ArrayList<>();

        ShareHandTagType[] allTagTypes = ShareHandTagType.values();
        for (ShareHandTagType tagType : allTagTypes) {
            View tagView = getLayoutInflater().inflate(R.layout.choose_past_game_tag_tag_type, null);
            share_hand_tag_type_containerViews.add(tagView);

            View ball = tagView.findViewById(R.id.checked_round_ball);
            // Every tag row starts with the unselected background and icon tint; the match below
            // overwrites both for the current tag.
            ball.setBackground(activity.getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_unselected));
            ImageView tagIcon = tagView.findViewById(R.id.center_icon);
            tagIcon.setImageResource(tagType.getImageResourceId());
            tagIcon.setImageTintList(activity.getResources().getColorStateList(R.color.past_games_tag_type_icon_unselected));

            tagTypeContainer.addView(tagView);

            // At most one row matches, and none does when the game has no tag.
            if (playedGame.getTagType() == tagType) {
                ball.setBackground((activity.getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_selected)));
                tagIcon.setImageTintList(activity.getResources().getColorStateList(R.color.past_games_tag_type_icon_selected));
            }

            // The listener gets the ball and the icon directly, so it can restyle this row without
            // looking its views up again.
            tagView.setOnClickListener(new TagTypeClickListener(this, tagType, ball, tagIcon));
        }

        View updateButton = findViewById(R.id.update_tag_button);
        // Saving and closing are handled together by SaveAndDismissClickListener, which is given
        // this dialog.
        updateButton.setOnClickListener(new SaveAndDismissClickListener(this));
    }

    /**
     * Static accessors let the listener classes reach this dialog's private fields.
     */
    public static Activity getActivity(UpdatePastGameTagDialog receiver) {
        return receiver.activity;
    }

    public static PastGameSelectionListener getOnUpdateListener(UpdatePastGameTagDialog receiver) {
        return receiver.onUpdateListener;
    }

    public static PlayedGame getPlayedGame(UpdatePastGameTagDialog receiver) {
        return receiver.playedGame;
    }

    /**
     * Returns the live list of colour rows in VelteNixColorType order, not a copy.
     */
    public static List<View> getShareHandTagColorTypeViews(UpdatePastGameTagDialog receiver) {
        return receiver.share_hand_tag_color_typeViews;
    }

    public static List<View> getShareHandTagTypeContainerViews(UpdatePastGameTagDialog receiver) {
        return receiver.share_hand_tag_type_containerViews;
    }

}
