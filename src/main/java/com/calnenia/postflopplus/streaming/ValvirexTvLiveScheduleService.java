/*
 * Persists a single live schedule in a private SharedPreferences file, one key per field, and
 * decides when to announce it. updateSchedule drops null or invalid input and saves the rest. When
 * the caller allows it, updateSchedule fires a notification only if the stream is live at that
 * moment. getLiveSchedule rebuilds the schedule from the stored keys and falls back to a built-in
 * default whenever the stored data fails isValid, which includes a fresh install with nothing
 * saved.
 */
package com.calnenia.postflopplus.streaming;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.postflopplus.notifications.NotificationService;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

/* Store preferences for live schedule */
public class ValvirexTvLiveScheduleService {


    private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.streaming.ValvirexTvLiveScheduleService";

    /**
     * Preference keys, one per field; changing a key leaves previously saved values unread, so
     * getLiveSchedule returns the default until a new schedule is saved.
     */
    private static final String TITLE = "ValvirexTvLiveScheduleService.TITLE";
    private static final String MESSAGE = "ValvirexTvLiveScheduleService.MESSAGE";
    private static final String STARTTIMEINMILLISFROMEPOCH = "ValvirexTvLiveScheduleService.STARTTIMEINMILLISFROMEPOCH";
    private static final String ENDTIMEINMILLISFROMEPOCH = "ValvirexTvLiveScheduleService.ENDTIMEINMILLISFROMEPOCH";
    private static final String TWITCH_CHANNEL = "ValvirexTvLiveScheduleService.TWITCHCHANNEL";
    private static final String YOUTUBEURL = "ValvirexTvLiveScheduleService.YOUTUBEURL";
    private static final String CHANNELNAME = "ValvirexTvLiveScheduleService.CHANNELNAME";
    private static final String YOUTUBE_CHANNEL_ID = "ValvirexTvLiveScheduleService.YOUTUBE_CHANNEL_ID";
    private static final String LONG_HTML_DESCRIPTION = "ValvirexTvLiveScheduleService.LONG_HTML_DESCRIPTION";
    private static final String STREAMING_PLATFORM_TYPE = "ValvirexTvLiveScheduleService.STREAMINGPLATFORMTYPE";

    private final Context context;
    private final NotificationService notificationService;
    private final SettingsRegistry settingsRegistry;

    public ValvirexTvLiveScheduleService(Context context) {
        this.context = context;
        this.notificationService = new NotificationService(context);
        this.settingsRegistry = new SettingsRegistry(context);
    }

    /**
     * Missing strings read as null and missing times as 0, and a stored platform name that
     * valueOfSafely cannot match gives null; any of these makes the result invalid, so the default
     * is returned.
     */
    public ValvirexTvLiveSchedule getLiveSchedule() {
        String title = getPreferences().getString(TITLE, null);
        String message = getPreferences().getString(MESSAGE, null);
        String youtubeUrl = getPreferences().getString(YOUTUBEURL, null);
        String channelName = getPreferences().getString(CHANNELNAME, null);
        String valvirexTvLongDescription = getPreferences().getString(LONG_HTML_DESCRIPTION, null);
        String youtubeChannelId = getPreferences().getString(YOUTUBE_CHANNEL_ID, null);
        String streamingPlatformTypeString = getPreferences().getString(STREAMING_PLATFORM_TYPE, null);
        String twitchChannel = getPreferences().getString(TWITCH_CHANNEL, null);
        long startTimeInMillis = getPreferences().getLong(STARTTIMEINMILLISFROMEPOCH, 0L);
        long endTimeInMillis = getPreferences().getLong(ENDTIMEINMILLISFROMEPOCH, 0L);
        ValvirexTvLiveSchedule liveVideo = new ValvirexTvLiveSchedule(
                title,
                message,
                startTimeInMillis,
                endTimeInMillis,
                youtubeUrl,
                channelName,
                valvirexTvLongDescription,
                youtubeChannelId,
                StreamingPlatformType.valueOfSafely(streamingPlatformTypeString),
                twitchChannel
        );
        if (!liveVideo.isValid()) {
            return createDefaultLiveVideo();
        }
        return liveVideo;
    }

    /**
     * Null or invalid input returns before save, so the previously stored schedule stays in place.
     */
    public void updateSchedule(ValvirexTvLiveSchedule valvirexTvLiveSchedule, boolean allowLiveNotifications) {
        ValvirexPlusLogger.i("Updating schedule with : " + valvirexTvLiveSchedule);
        if (valvirexTvLiveSchedule == null) {
            ValvirexPlusLogger.w("No Live Tv Schedule was found ... ignoring.");
            return;
        }

        if (!valvirexTvLiveSchedule.isValid()) {
            ValvirexPlusLogger.w("Live TV Schedule is not valid ... ignoring");
            return;
        }

        //Update the live schedule
        save(valvirexTvLiveSchedule);

        // Saving happens before the time checks, so an expired schedule is still stored even
        // though it triggers nothing. With notifications allowed, the first matching case wins:
        // expired returns, future only logs, and live now notifies. At the instant now equals the
        // end time, the schedule is not expired, so it notifies.
        if (!allowLiveNotifications) {
            ValvirexPlusLogger.w("Notifications not required... not scheduling any live tv notifications");

        } else {
            if (valvirexTvLiveSchedule.isExpired()) {
                ValvirexPlusLogger.w("Live TV Schedule is expired [" + (System.currentTimeMillis() - valvirexTvLiveSchedule.getEndTimeInMillisFromEpoch()) + "]ms ago... ignoring");
                return;
            }

            if (valvirexTvLiveSchedule.isLiveFuture()) {
                ValvirexPlusLogger.i("Stream is live in future [" + (valvirexTvLiveSchedule.getStartTimeInMillisFromEpoch() - System.currentTimeMillis()) + "]ms from now... Not sending any notification.");
            }

            if (valvirexTvLiveSchedule.isLiveNow()) {
                ValvirexPlusLogger.i("Stream is live now... sending LIVE notification");
                scheduleStreamIsLiveNotification(valvirexTvLiveSchedule);
            }
        }
    }

    /**
     * Fires the notification at once with the schedule's title and message, but only when the user
     * setting for these notifications is on; otherwise it only logs.
     */
    private void scheduleStreamIsLiveNotification(ValvirexTvLiveSchedule valvirexTvLiveSchedule) {
        if (settingsRegistry.isValvirexTvNotificationsEnabled()) {
            notificationService.fireValvirexLiveTvNotification(valvirexTvLiveSchedule.getTitle(), valvirexTvLiveSchedule.getMessage());
        } else {
            ValvirexPlusLogger.w("Valvirex TV Notifications disabled... ignoring this push request");
        }
    }

    /**
     * Callers must pass a valid schedule: the platform is read with name(), which needs a non-null
     * platform, and updateSchedule ensures this by checking isValid first. commit writes to disk
     * synchronously before it returns.
     */
    private void save(ValvirexTvLiveSchedule valvirexTvLiveSchedule) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(TITLE, valvirexTvLiveSchedule.getTitle());
        edit.putString(MESSAGE, valvirexTvLiveSchedule.getMessage());
        edit.putString(YOUTUBEURL, valvirexTvLiveSchedule.getYoutubeUrl());
        edit.putString(CHANNELNAME, valvirexTvLiveSchedule.getChannelName());
        edit.putString(YOUTUBE_CHANNEL_ID, valvirexTvLiveSchedule.getYoutubeChannelId());
        edit.putString(LONG_HTML_DESCRIPTION, valvirexTvLiveSchedule.getLongHtmlDescription());
        edit.putLong(STARTTIMEINMILLISFROMEPOCH, valvirexTvLiveSchedule.getStartTimeInMillisFromEpoch());
        edit.putLong(ENDTIMEINMILLISFROMEPOCH, valvirexTvLiveSchedule.getEndTimeInMillisFromEpoch());
        edit.putString(STREAMING_PLATFORM_TYPE, valvirexTvLiveSchedule.getStreamingPlatformType().name());
        edit.putString(TWITCH_CHANNEL, valvirexTvLiveSchedule.getTwitchChannel());
        edit.commit();
    }

    /**
     * Built-in fallback schedule: all its strings are non-blank, its platform is set and both
     * times exceed MINIMUM_TIME_IN_MILLIS, so it passes isValid. It is not saved here, so
     * getLiveSchedule rebuilds it on each call that finds no valid stored data.
     */
    private ValvirexTvLiveSchedule createDefaultLiveVideo() {

        return new ValvirexTvLiveSchedule(
                "Solver+ Tutorial",
                "Another study session with Solver+",
                1588302000000L,
                1588305600000L,

                "https://www.youtube.com/watch?v=sDkfr9r4oU4",
                "Valvirex+ Bot",
                "<p>\n\n" +
                        "In this video,  we give a run-through of all important features of " +
                        "Solver+ - looking up preflop ranges for different spots, go through valvirex game tree " +
                        "and dive deep by looking into range splits, combinatorics and range distribution using EV/Equity explorer. " +
                        "And more! If you are using Solver+, this is one video not to be missed.\n\n" +
                        "\n" +
                        "</p>\n" +
                        "\n" +
                        "<p>\n" +
                        "For the best viewing experience then tap the \"OPEN IN YOUTUBE\" button below to open this video in the Youtube app on your device.\n" +
                        "</p>\n",
                "UCxD16aCvSyYKfsFH_xGZ2jw",
                StreamingPlatformType.YOUTUBE,
                "preflopplus"
        );
    }

    /**
     * Looked up on each use; Android returns the same cached SharedPreferences object for the same
     * file name within a process, so the repeated calls in getLiveSchedule read one instance.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }
}
