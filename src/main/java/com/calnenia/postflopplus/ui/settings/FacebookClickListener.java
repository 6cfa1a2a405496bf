/*
 * Click handler that gives SocialLinkOpener both an app-scheme URI and a web URL for the social
 * page; which one opens is decided there.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import com.calnenia.postflopplus.util.SocialLinkOpener;

public class FacebookClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public FacebookClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SocialLinkOpener.open(activity, "fb://page/000000000000000", "https://www.facebook.com/pokercoach");
    }
}
