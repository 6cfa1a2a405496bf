/*
 * Opens ProfileActivity on tap; BaseNavigationActivity attaches it to the navigation drawer's
 * header at index 0 when that header exists.
 */
package com.calnenia.postflopplus.ui;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.ui.settings.ProfileActivity;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ProfileClickListener implements View.OnClickListener {

    private final BaseNavigationActivity activity;

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }
}
