/*
 * Click listener whose onClick does nothing, so attaching it makes a click on that view have no
 * effect.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    private final ReceiveExternalShareHandLinkActivity activity;

    public NoOpClickListener(ReceiveExternalShareHandLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
