/*
 * Click listener that reports the click through the activity's analytics reporter and then opens
 * the stored video. It first tries the vnd.youtube scheme, which an installed YouTube app handles.
 * If no activity can handle that intent, it opens the video's web watch page in whatever app
 * handles it.
 */
package com.calnenia.postflopplus.ui.streaming;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class YoutubeButtonListener implements View.OnClickListener {

    final ValvirexTvActivity activity;
    final String videoId;

    public YoutubeButtonListener(ValvirexTvActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public final void onClick(View v) {
        ValvirexTvActivity.getAnalyticsReporter(activity).reportClick();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Uri uri = Uri.parse("http://www.youtube.com/watch?v=" + videoId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
