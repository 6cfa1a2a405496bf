/*
 * Click listener for the deleted-row overlay that does nothing; attaching any click listener makes
 * the overlay clickable, so taps stop there instead of reaching the row beneath.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

public class ConfirmedDeleteLayerClickListener implements View.OnClickListener {
    final ConfirmDeleteListener confirm;

    public ConfirmedDeleteLayerClickListener(ConfirmDeleteListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public final void onClick(View v) {
        // NOP
    }
}
