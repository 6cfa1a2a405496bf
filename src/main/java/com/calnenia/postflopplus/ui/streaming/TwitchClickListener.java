/*
 * Click handler that records an analytics click and then opens the schedule's Twitch channel page
 * with a view intent.
 */
package com.calnenia.postflopplus.ui.streaming;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnenia.postflopplus.streaming.ValvirexTvLiveSchedule;

public class TwitchClickListener implements View.OnClickListener {

    final ValvirexTvActivity activity;
    /**
     * Only the Twitch channel of this schedule is used, and it is read at click time rather than
     * at construction.
     */
    final ValvirexTvLiveSchedule liveSchedule;

    public TwitchClickListener(ValvirexTvActivity activity, ValvirexTvLiveSchedule liveSchedule) {
        this.activity = activity;
        this.liveSchedule = liveSchedule;
    }

    @Override
    public final void onClick(View v) {
        // The click is reported before the launch, as for the YouTube button.
        ValvirexTvActivity.getAnalyticsReporter(activity).reportClick();
        // The channel name is appended to the Twitch base address to form the page path.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitch.tv/" + liveSchedule.getTwitchChannel())));
    }
}
