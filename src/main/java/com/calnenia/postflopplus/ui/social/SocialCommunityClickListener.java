/*
 * Opens a community when its row is tapped, choosing the route by the community's type.
 */
package com.calnenia.postflopplus.ui.social;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.community.CommunityItem;
import com.calnenia.postflopplus.util.SocialLinkOpener;

public class SocialCommunityClickListener implements View.OnClickListener {
    final SocialCommunityMainActivity activity;
    final CommunityItem socialCommunity;

    public SocialCommunityClickListener(SocialCommunityMainActivity activity, CommunityItem socialCommunity) {
        this.activity = activity;
        this.socialCommunity = socialCommunity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.socialCommunity.getType()) {
            // Only Facebook entries pass both the app-installed and the app-not-installed URL to
            // SocialLinkOpener.
            case FACEBOOK:
                SocialLinkOpener.open(this.activity, this.socialCommunity.getAppInstalledUrl(), this.socialCommunity.getAppNotInstalledUrl());
                break;
            // Every other type opens the app-not-installed URL with a plain ACTION_VIEW intent,
            // leaving the choice of handler to the system.
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.socialCommunity.getAppNotInstalledUrl())));
        }
    }
}
