/*
 * Click handler placed on a rejected challenge's overlay; its onClick does nothing, so taps there
 * trigger no action.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    final RejectChallengeClickListener listener;

    public DismissClickListener(RejectChallengeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
