/*
 * Toggles a single-choice tag-type filter in the adapter's search criteria and restyles the tag
 * buttons to match. Each click first resets every container in the group to the unselected ball
 * background and unselected icon tint. It then either clears the criterion, when this type was
 * already chosen, or stores this type and paints this listener's own ball and icon as selected.
 * Every drawable and tint is loaded from the resources of the adapter's activity.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;
import android.widget.ImageView;

import com.calnenia.postflopplus.R;

import java.util.List;

import veltenix.ShareHandTagType;

public class SearchTagTypeClickListener implements View.OnClickListener {
    final SearchPastGamesAdapter adapter;
    final List tagTypeContainerViews;
    final ShareHandTagType tagType;
    final View checkedRoundBall;
    final ImageView centerIcon;

    public SearchTagTypeClickListener(SearchPastGamesAdapter adapter, List tagTypeContainerViews, ShareHandTagType tagType, View checkRoundBall, ImageView centerIcon) {
        this.adapter = adapter;
        this.tagTypeContainerViews = tagTypeContainerViews;
        this.tagType = tagType;
        this.checkedRoundBall = checkRoundBall;
        this.centerIcon = centerIcon;
    }

    @Override
    public void onClick(View v) {
        for (View tagTypeView : (List<View>) tagTypeContainerViews) {
            tagTypeView.findViewById(R.id.checked_round_ball).setBackground(SearchPastGamesAdapter.getActivity(adapter).getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_unselected));
            ((ImageView) tagTypeView.findViewById(R.id.center_icon)).setImageTintList(SearchPastGamesAdapter.getActivity(adapter).getResources().getColorStateList(R.color.past_games_tag_type_icon_unselected));
        }
        // The stored type is compared by reference. Clicking the active tag a second time leaves
        // the filter empty and every button unselected.
        if (SearchPastGamesAdapter.getCriteria(adapter).getTagType() == tagType) {
            SearchPastGamesAdapter.getCriteria(adapter).setTagType(null);
        } else {
            SearchPastGamesAdapter.getCriteria(adapter).setTagType(tagType);
            checkedRoundBall.setBackground(SearchPastGamesAdapter.getActivity(adapter).getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_selected));
            centerIcon.setImageTintList(SearchPastGamesAdapter.getActivity(adapter).getResources().getColorStateList(R.color.past_games_tag_type_icon_selected));
        }
    }
}
