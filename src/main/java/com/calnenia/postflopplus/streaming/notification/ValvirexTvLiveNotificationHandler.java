/*
 * Turns the data map of a streaming TV push notification into a live schedule and applies it. The
 * constructor builds its own analytics reporter, schedule service and live TV registry from the
 * given context. handleStreamingTvUpdate reads ten string entries from the map and wraps them in
 * one schedule. It then reports that the update arrived, clears the stored home-banner action flag
 * and passes the schedule to the schedule service, in that order.
 */
package com.calnenia.postflopplus.streaming.notification;

import android.content.Context;

import com.calnenia.postflopplus.streaming.ValvirexTvLiveSchedule;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveScheduleService;
import com.calnenia.postflopplus.streaming.StreamingPlatformType;
import com.calnenia.postflopplus.util.LiveTvRegistry;
import com.calnenia.postflopplus.util.analytics.ValvirexPlusFirebaseAnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Map;

public class ValvirexTvLiveNotificationHandler {

    private final Context context;
    private final ValvirexPlusFirebaseAnalyticsReporter analyticsReporter;
    private final LiveTvRegistry liveTvRegistry;
    private final ValvirexTvLiveScheduleService valvirexTvLiveScheduleService;


    public ValvirexTvLiveNotificationHandler(Context context) {
        this.context = context;
        this.analyticsReporter = new ValvirexPlusFirebaseAnalyticsReporter(context);
        this.valvirexTvLiveScheduleService = new ValvirexTvLiveScheduleService(context);
        this.liveTvRegistry = new LiveTvRegistry(context);
    }

    /**
     * Every value, including the two epoch-millisecond times, is read as a String. Map.get gives
     * null for any key the payload lacks, and those nulls go straight into the schedule
     * constructor.
     */
    public void handleStreamingTvUpdate(Map<String, String> notificationData) {
        ValvirexPlusLogger.i("Streaming tv update received. Handling now.");
        String title = notificationData.get("title");
        String message = notificationData.get("message");
        String startTimeInMillisFromEpoch = notificationData.get("startTimeInMillisFromEpoch");
        String endTimeInMillisFromEpoch = notificationData.get("endTimeInMillisFromEpoch");
        String youtubeUrl = notificationData.get("youtubeUrl");
        String channelName = notificationData.get("channelName");
        String youtubeChannelId = notificationData.get("youtubeChannelId");
        String longHtmlDescription = notificationData.get("longHtmlDescription");
        String streamingPlatformType = notificationData.get("streamingPlatformType");
        String twitchChannel = notificationData.get("twitchChannel");

        // The constructor takes longHtmlDescription before youtubeChannelId, which is not the
        // order the values are read in, so keep this argument order when editing.
        ValvirexTvLiveSchedule schedule = new ValvirexTvLiveSchedule(title, message,
                startTimeInMillisFromEpoch, endTimeInMillisFromEpoch,
                youtubeUrl, channelName, longHtmlDescription, youtubeChannelId,
                StreamingPlatformType.valueOfSafely(streamingPlatformType), twitchChannel);
        analyticsReporter.reportStreamingTvUpdateReceived(schedule);
        // The flag is cleared on every notification, whether or not the new schedule differs from
        // the stored one, and before the schedule is updated.
        liveTvRegistry.resetHomeBannerActionTaken();
        valvirexTvLiveScheduleService.updateSchedule(schedule, true);
    }


}
