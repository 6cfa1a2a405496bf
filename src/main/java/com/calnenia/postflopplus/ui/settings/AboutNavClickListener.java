/*
 * Click handler on the settings screen that opens AboutActivity with an explicit intent each time
 * it is tapped.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.Intent;
import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AboutNavClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

}
