/*
 * Answers allowsToggle for the "any" stacksize button. It returns true only while at least one
 * specific stacksize is selected.
 */
package com.calnenia.postflopplus.ui.search;

import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;

public class SearchStacksizeSelectedCheck implements AnyButtonListener {

    final SearchSpotsActivity activity;

    public SearchStacksizeSelectedCheck(SearchSpotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean allowsToggle() {
        return !SearchSpotsActivity.getSelectedStacksizes(activity).isEmpty();
    }
}
