/*
 * Tap handler for SocialCommunityCard. It starts SocialCommunityMainActivity from the card's
 * activity with an explicit Intent. The destination is fixed here rather than supplied by the
 * card.
 */
package com.calnenia.postflopplus.ui.menu;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.ui.social.SocialCommunityMainActivity;

public class SocialCommunityCardClickListener implements View.OnClickListener {

    final SocialCommunityCard socialCommunityCard;

    public SocialCommunityCardClickListener(SocialCommunityCard socialCommunityCard) {
        this.socialCommunityCard = socialCommunityCard;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(SocialCommunityCard.getActivity(socialCommunityCard), SocialCommunityMainActivity.class);
        SocialCommunityCard.getActivity(socialCommunityCard).startActivity(intent);
    }
}
