/*
 * Passes a click on the rate-us row to the profile activity's rating helper, which exists once
 * that activity's onCreate has run.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

public class ProfileRateUsClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public ProfileRateUsClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.getRateMeService(this.activity).rateApplication();
    }

}
