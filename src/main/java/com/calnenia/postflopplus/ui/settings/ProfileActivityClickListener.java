/*
 * Click handler on the profile screen that asks the activity's share service to share the app.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ProfileActivityClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    @Override
    public final void onClick(View v) {
        ProfileActivity.getShareService(activity).shareApp();
    }

}
