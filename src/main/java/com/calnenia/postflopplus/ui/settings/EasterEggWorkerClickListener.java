/*
 * Easter egg click handler that starts a new AddFlopFilterablePastGamesThread for the activity on
 * each tap.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class EasterEggWorkerClickListener implements View.OnClickListener {

    final EasterEggActivity activity;

    @Override
    public final void onClick(View v) {
        new AddFlopFilterablePastGamesThread(this.activity).start();
    }

}
