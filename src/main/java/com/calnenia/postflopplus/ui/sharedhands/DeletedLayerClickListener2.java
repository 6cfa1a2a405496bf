package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

/**
 * Swallows taps on the deleted overlay so they never reach the row beneath it.
 */
public class DeletedLayerClickListener2 implements View.OnClickListener {
    final ConfirmDeleteListener confirm;

    public DeletedLayerClickListener2(ConfirmDeleteListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public final void onClick(View v) {
        // NOP
    }
}
