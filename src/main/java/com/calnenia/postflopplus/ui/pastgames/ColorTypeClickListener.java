/*
 * Toggles a single-choice color-type filter in the search criteria held by the adapter and shows a
 * "checked" marker to match. Each click hides the marker in every container of the group. It then
 * either clears the criterion, when this type was already selected, or stores this type and shows
 * the marker on its own view.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import com.calnenia.postflopplus.R;

import java.util.List;

import veltenix.VelteNixColorType;

public class ColorTypeClickListener implements View.OnClickListener {
    final SearchPastGamesAdapter adapter;
    final List colorTypeContainerViews;
    final VelteNixColorType colorType;
    final View tagTypeView;

    public ColorTypeClickListener(SearchPastGamesAdapter adapter, List colorTypeContainerViews, VelteNixColorType colorType, View view) {
        this.adapter = adapter;
        this.colorTypeContainerViews = colorTypeContainerViews;
        this.colorType = colorType;
        this.tagTypeView = view;
    }

    @Override
    public void onClick(View v) {
        for (View colorTypeView : (List<View>) colorTypeContainerViews) {
            colorTypeView.findViewById(R.id.checked).setVisibility(View.GONE);
        }
        // The types are compared by reference. A second click on the selected type deselects it
        // and leaves every marker hidden.
        if (SearchPastGamesAdapter.getCriteria(adapter).getColorType() == colorType) {
            SearchPastGamesAdapter.getCriteria(adapter).setColorType(null);
        } else {
            SearchPastGamesAdapter.getCriteria(adapter).setColorType(colorType);
            tagTypeView.findViewById(R.id.checked).setVisibility(View.VISIBLE);
        }
    }
}
