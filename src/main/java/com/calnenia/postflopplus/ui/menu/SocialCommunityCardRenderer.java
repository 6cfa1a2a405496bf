/*
 * Renders the community card with title and description written inline in code, and opens
 * SocialCommunityMainActivity when the card is tapped.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.social.SocialCommunityMainActivity;

public class SocialCommunityCardRenderer implements MenuCardRenderer {

    private int order;
    private Activity activity;

    public SocialCommunityCardRenderer(Activity activity, int orderResourceId) {
        this.activity = activity;
        // The order comes from an integer resource, which the comparator uses to place this card
        // among the others.
        this.order = activity.getResources().getInteger(orderResourceId);
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.main_menu_social_community_card;
    }

    @Override
    public void render(View view) {
        TextView titleTextView = (TextView) view.findViewById(R.id.titleResourceId);
        // These literals are not string resources, so they are not translated with the rest of the
        // menu.
        titleTextView.setText("Join our Community");
        TextView descriptionTextView = (TextView) view.findViewById(R.id.blurbResourceId);
        descriptionTextView.setText("Join us and other Valvirex+ users to be part of something bigger! Get early notice of future updates.");

        // The listener goes on the root view passed to render, so the whole inflated card is
        // tappable rather than only a card_view child.
        View cardView = view;

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, SocialCommunityMainActivity.class));
            }
        });
    }
}
