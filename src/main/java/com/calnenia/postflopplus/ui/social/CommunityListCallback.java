/*
 * Fills the community list once the background load returns. A null response counts as a failed
 * load: it shows the no-connection state with a retry that starts a fresh load. Otherwise the
 * container is emptied and one row is inflated per community. Each row gets its tint and icon from
 * the community's type, plus a title, an optional blurb and a click listener that opens that
 * community.
 */
package com.calnenia.postflopplus.ui.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import app.community.CommunityItem;
import com.calnenia.postflopplus.ui.util.ResultCallback;
import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class CommunityListCallback implements ResultCallback {
    final SocialCommunityMainActivity mainActivity;

    public CommunityListCallback(com.calnenia.postflopplus.ui.social.SocialCommunityMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onResult(Object response) {
        // The response must be a List of CommunityItem; any other non-null object fails this cast.
        List<CommunityItem> socialCommunities = (List<CommunityItem>) response;
        if (socialCommunities == null) {
            this.mainActivity.showNoConnection(new RetryCommunityLoadListener(this));
        } else {
            final ViewGroup container = this.mainActivity.findViewById(R.id.social_community_items_list);
            // Clearing first keeps a reload from appending duplicates of rows already shown; an
            // empty list leaves the container blank.
            container.removeAllViews();
            for (CommunityItem curr : socialCommunities) {
                final View row = mainActivity.getLayoutInflater().inflate(R.layout.social_community_main_row, null);
                row.findViewById(R.id.icon_container).setBackgroundTintList(mainActivity.getResources().getColorStateList(curr.getType().getColorResourceId()));
                final ImageView icon = row.findViewById(R.id.icon);
                icon.setImageResource(curr.getType().getIconResourceId());
                icon.setImageTintList(mainActivity.getResources().getColorStateList(R.color.white));
                final TextView blurbView = row.findViewById(R.id.blurb);
                // isEmpty covers both null and empty text, so a missing blurb hides the view
                // rather than leaving a blank line.
                if (StringUtils.isEmpty(curr.getBlurb())) {
                    blurbView.setVisibility(View.GONE);
                } else {
                    blurbView.setText(curr.getBlurb());
                    blurbView.setVisibility(View.VISIBLE);
                }
                final TextView titleView = row.findViewById(R.id.title);
                titleView.setText(curr.getTitle());
                row.setOnClickListener(new SocialCommunityClickListener(this.mainActivity, curr));
                container.addView(row);
            }
        }
    }
}
