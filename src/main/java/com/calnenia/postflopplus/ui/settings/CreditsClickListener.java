/*
 * Click handler on the About screen that opens CreditActivity with an explicit intent each time it
 * is tapped.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.Intent;
import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class CreditsClickListener implements View.OnClickListener {

    final AboutActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, CreditActivity.class));
    }

}
