/*
 * Result callback that ignores its argument and re-reads the live schedule from the activity's
 * service. It hands any non-null schedule to playYoutubeVideo, and a null schedule leaves the
 * screen unchanged.
 */
package com.calnenia.postflopplus.ui.streaming;

import com.calnenia.postflopplus.streaming.ValvirexTvLiveSchedule;

import com.calnenia.postflopplus.ui.util.ResultCallback;

public class ScheduleReloadCallback implements ResultCallback {
    final ValvirexTvActivity activity;

    public ScheduleReloadCallback(ValvirexTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object object) {
        ValvirexTvLiveSchedule newLiveSchedule = ValvirexTvActivity.getLiveScheduleService(activity).getLiveSchedule();
        if (newLiveSchedule == null) {
            return;
        }
        activity.playYoutubeVideo(newLiveSchedule);
    }
}
