/*
 * Click handler that opens the tutorials web page with an ACTION_VIEW intent, so Android picks the
 * app that shows it; the clicked view is ignored.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class TutorialsClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public TutorialsClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://poker-coach.example/tutorials/valvirex-plus")));
    }
}
