/*
 * Click handler whose onClick does nothing; it only keeps a reference to the list adapter it was
 * made for.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    final ChallengeListAdapter adapter;

    public NoOpClickListener(ChallengeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
