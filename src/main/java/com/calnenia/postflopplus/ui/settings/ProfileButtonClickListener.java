/*
 * Click handler that sends feedback through the contact service ProfileActivity returns for this
 * activity; the clicked view is unused.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

public class ProfileButtonClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public ProfileButtonClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.getContactService(activity).sendFeedback();
    }
}
