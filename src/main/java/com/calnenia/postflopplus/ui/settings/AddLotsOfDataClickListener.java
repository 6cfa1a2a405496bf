/*
 * Starts the easter egg bulk-data job: a click hands AddLotsOfDataTask and AddLotsOfDataCallback
 * to the activity's background runner, and both reach this listener's activity and view fields.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AddLotsOfDataClickListener implements View.OnClickListener {

    final EasterEggActivity activity;
    final View easter_egg_training_gto_add_lots_of_data;

    @Override
    public final void onClick(View v) {
        this.activity.runInBackground(
                new AddLotsOfDataTask(this),
                new AddLotsOfDataCallback(this),
                false);
    }

}
