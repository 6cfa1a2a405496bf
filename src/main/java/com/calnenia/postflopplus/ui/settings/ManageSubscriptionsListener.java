/*
 * Click handler on the settings screen that opens the Google Play subscriptions page through a
 * view intent with a fixed address.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates the constructor for the final activity field.
 */
@RequiredArgsConstructor
public class ManageSubscriptionsListener implements View.OnClickListener {

    final SettingsActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
    }

}
