package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

/**
 * Holds the adapter but never uses it. Only the presence of the listener matters.
 */
public class DeletedLayerClickListener implements View.OnClickListener {

    final SharedHandsAdapter adapter;

    public DeletedLayerClickListener(SharedHandsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // swallows clicks so the deleted row cannot be used
    }

}
