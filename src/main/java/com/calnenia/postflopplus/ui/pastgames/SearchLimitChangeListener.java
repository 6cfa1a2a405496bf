/*
 * Turns a change in the result-limit radio group into a SearchLimit on the adapter's search
 * criteria: TEN, FIFTY or FIVE_HUNDRED.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.search.SearchLimit;

public class SearchLimitChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SearchPastGamesAdapter adapter;

    public SearchLimitChangeListener(SearchPastGamesAdapter searchPastGamesAdapter) {
        this.adapter = searchPastGamesAdapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        RadioButton radioButton = radioGroup.findViewById(i);
        boolean isChecked = radioButton.isChecked();
        // If the button looked up by that id reports unchecked, nothing is written and the
        // criteria keep their earlier limit.
        if (isChecked) {
            switch(i) {
                case R.id.search_past_games_search_box_limit_to_10:
                    SearchPastGamesAdapter.getCriteria(adapter).setLimit(SearchLimit.TEN);
                    break;
                case R.id.search_past_games_search_box_limit_to_50:
                    SearchPastGamesAdapter.getCriteria(adapter).setLimit(SearchLimit.FIFTY);
                    break;
                case R.id.search_past_games_search_box_limit_to_500:
                    SearchPastGamesAdapter.getCriteria(adapter).setLimit(SearchLimit.FIVE_HUNDRED);
                    break;
            }
        }
    }
}
