/*
 * Screen that lists social communities, with drawer navigation and its own title and layout
 * resources; it starts loading the communities as soon as it is created.
 */
package com.calnenia.postflopplus.ui.social;

import android.os.Bundle;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;

public class SocialCommunityMainActivity extends BaseNavigationActivity {

    public static final int INIT_TRIGGER = 0;

    @Override
    public final int getTitleResId() {
        return R.string.social_community_main_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load starts after super.onCreate, and CommunityListCallback draws its result.
        runInBackground(new LoadCommunitiesTask(this), new CommunityListCallback(this), true);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.social_community_main;
    }

}
