/*
 * A full-row card whose title and blurb are literal strings set on each bind rather than resource
 * ids. A tap anywhere on the root view goes to SocialCommunityCardClickListener. That listener
 * starts the community screen from this card's activity.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class SocialCommunityCard implements MenuCard {

    private Activity activity;
    private int order;

    public SocialCommunityCard(Activity activity, int order) {
        this.activity = activity;
        // The order argument is an integer resource id, resolved here to the sort key.
        this.order = activity.getResources().getInteger(order);
    }

    public static Activity getActivity(SocialCommunityCard socialCommunityCard) {
        return socialCommunityCard.activity;
    }

    @Override
    public final void bindView(View view) {
        ((TextView) view.findViewById(R.id.titleResourceId)).setText("Join our Community");
        ((TextView) view.findViewById(R.id.blurbResourceId)).setText("Join us and other Valvirex+ users to be part of something bigger! Get early notice of future updates.");
        // The listener sits on the root view, so the whole card is the tap target.
        view.setOnClickListener(new SocialCommunityCardClickListener(this));
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.main_menu_social_community_card;
    }

}
