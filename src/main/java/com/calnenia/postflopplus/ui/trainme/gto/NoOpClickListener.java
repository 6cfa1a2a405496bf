/*
 * Ignores every click. Setting it on a view also makes that view clickable.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    final GtoTrainingActivity activity;

    public NoOpClickListener(GtoTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        return;
    }
}
