/*
 * Click handler that opens the app's website with an ACTION_VIEW intent on an http URI, started
 * from the hosting ProfileActivity.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class WebsiteClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public WebsiteClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.poker-coach.example")));
    }
}
