/*
 * Click handler on the About screen that opens the address in the about_our_apps_url string
 * resource with a view intent.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnenia.postflopplus.R;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates the constructor that takes the final activity field.
 */
@RequiredArgsConstructor
public class AboutOurAppsClickListener implements View.OnClickListener {

    final AboutActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.about_our_apps_url))));
    }

}
