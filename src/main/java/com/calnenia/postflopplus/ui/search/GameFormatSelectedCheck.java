/*
 * Answers allowsToggle for the "any" game format button. It returns true only while the activity
 * holds at least one selected game format.
 */
package com.calnenia.postflopplus.ui.search;

import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;

public class GameFormatSelectedCheck implements AnyButtonListener {

    final SearchSpotsActivity activity;

    public GameFormatSelectedCheck(SearchSpotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean allowsToggle() {
        return !SearchSpotsActivity.getSelectedGameFormats(activity).isEmpty();
    }
}
