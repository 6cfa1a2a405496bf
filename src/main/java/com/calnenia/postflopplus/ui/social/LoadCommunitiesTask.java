/*
 * Supplies the community list for runInBackground by building a CommunityClient on the activity
 * and returning its getAll result, which CommunityListCallback receives.
 */
package com.calnenia.postflopplus.ui.social;

import app.community.CommunityClient;
import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class LoadCommunitiesTask implements ValueSupplier {
    final SocialCommunityMainActivity activity;

    public LoadCommunitiesTask(SocialCommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        return new CommunityClient(this.activity).getAll();
    }
}
