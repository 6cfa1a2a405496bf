/*
 * Completion callback for the add-lots-of-data background job: it ignores the result and shows a
 * short "Added data" snackbar anchored on the button view held by the click listener.
 */
package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.ui.util.ResultCallback;

import com.google.android.material.snackbar.Snackbar;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AddLotsOfDataCallback implements ResultCallback {

    final AddLotsOfDataClickListener clickListener;

    @Override
    public final void onResult(Object ignoredValue) {
        Snackbar.make(this.clickListener.easter_egg_training_gto_add_lots_of_data, "Added data", Snackbar.LENGTH_SHORT).show();
    }

}
