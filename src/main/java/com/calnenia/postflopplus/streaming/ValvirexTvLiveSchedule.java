/*
 * Holds one live stream announcement: text, a start and end time in epoch milliseconds, channel
 * details for both YouTube and Twitch, and the platform. isValid gates the time checks: isExpired,
 * isLiveNow and isLiveFuture all return false for an invalid schedule. The schedule service only
 * saves schedules that pass it. The time checks read the system clock on each call, so their
 * results change as time passes.
 */
package com.calnenia.postflopplus.streaming;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ValvirexTvLiveSchedule {

    /**
     * Both times must be strictly greater than this for isValid; the default 0 of an unset or
     * unparsed time always fails.
     */
    private static final long MINIMUM_TIME_IN_MILLIS = 1577844000000L;

    private String title;
    private String message;
    private long startTimeInMillisFromEpoch;
    private long endTimeInMillisFromEpoch;
    private String twitchChannel;
    private String youtubeUrl;
    private String youtubeChannelId;
    private String channelName;
    private String longHtmlDescription;
    private StreamingPlatformType streamingPlatformType;

    public ValvirexTvLiveSchedule() {
    }

    /**
     * Stores the times as given; nothing is checked until isValid is called.
     */
    public ValvirexTvLiveSchedule(String title, String message, long startTimeInMillisFromEpoch, long endTimeInMillisFromEpoch, String youtubeUrl, String channelName, String longHtmlDescription, String youtubeChannelId, StreamingPlatformType streamingPlatformType, String twitchChannel) {
        this.twitchChannel = twitchChannel;
        this.streamingPlatformType = streamingPlatformType;
        this.youtubeChannelId = youtubeChannelId;
        this.title = title;
        this.message = message;
        this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
        this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
        this.youtubeUrl = youtubeUrl;
        this.channelName = channelName;
        this.longHtmlDescription = longHtmlDescription;
    }

    /**
     * Takes the times as text: each is stored only when NumberUtils.isNumber accepts it, otherwise
     * it stays 0 and the schedule fails isValid. isNumber also accepts forms that toLong cannot
     * parse, such as "1.5", and toLong then yields 0 as well.
     */
    public ValvirexTvLiveSchedule(String title, String message, String startTimeInMillisFromEpoch, String endTimeInMillisFromEpoch, String youtubeUrl, String channelName, String longHtmlDescription, String youtubeChannelId, StreamingPlatformType streamingPlatformType, String twitchChannel) {
        this.twitchChannel = twitchChannel;
        this.streamingPlatformType = streamingPlatformType;
        this.youtubeChannelId = youtubeChannelId;
        this.title = title;
        this.message = message;
        this.youtubeUrl = youtubeUrl;
        this.channelName = channelName;
        this.longHtmlDescription = longHtmlDescription;

        if (NumberUtils.isNumber(startTimeInMillisFromEpoch)) {
            this.startTimeInMillisFromEpoch = NumberUtils.toLong(startTimeInMillisFromEpoch);
        }

        if (NumberUtils.isNumber(endTimeInMillisFromEpoch)) {
            this.endTimeInMillisFromEpoch = NumberUtils.toLong(endTimeInMillisFromEpoch);
        }
    }

    public String getTwitchChannel() {
        return twitchChannel;
    }

    public void setTwitchChannel(String twitchChannel) {
        this.twitchChannel = twitchChannel;
    }

    public StreamingPlatformType getStreamingPlatformType() {
        return streamingPlatformType;
    }

    public void setStreamingPlatformType(StreamingPlatformType streamingPlatformType) {
        this.streamingPlatformType = streamingPlatformType;
    }

    public String getYoutubeChannelId() {
        return youtubeChannelId;
    }

    public void setYoutubeChannelId(String youtubeChannelId) {
        this.youtubeChannelId = youtubeChannelId;
    }

    public String getLongHtmlDescription() {
        return longHtmlDescription;
    }

    public void setLongHtmlDescription(String longHtmlDescription) {
        this.longHtmlDescription = longHtmlDescription;
    }

    /**
     * Returns the text after "v=" only when the URL holds exactly one such marker: "watch?v=abc"
     * splits into two parts and gives "abc"; no marker, or two, gives null. youtubeUrl must be
     * non-null here.
     */
    public String getVideoId() {
        String[] split = youtubeUrl.split("v=");
        if (split.length == 2) {
            return split[1];
        }
        return null;
    }

    /**
     * True only once the end time has passed; the instant when now equals the end time still
     * counts as live, not expired.
     */
    public boolean isExpired() {
        return isValid() && System.currentTimeMillis() > endTimeInMillisFromEpoch;
    }

    /**
     * Every text field must be non-blank, including both the YouTube and the Twitch fields
     * whatever the platform, the platform must be set, and both times must exceed
     * MINIMUM_TIME_IN_MILLIS.
     */
    public boolean isValid() {
        return
                StringUtils.isNotBlank(title) &&
                        StringUtils.isNotBlank(message) &&
                        StringUtils.isNotBlank(youtubeUrl) &&
                        StringUtils.isNotBlank(twitchChannel) &&
                        StringUtils.isNotBlank(channelName) &&
                        StringUtils.isNotBlank(longHtmlDescription) &&
                        StringUtils.isNotBlank(youtubeChannelId) &&
                        streamingPlatformType != null &&
                        startTimeInMillisFromEpoch > MINIMUM_TIME_IN_MILLIS && endTimeInMillisFromEpoch > MINIMUM_TIME_IN_MILLIS;
    }

    /**
     * Both bounds are inclusive: when now equals the start time or the end time, the result is
     * true.
     */
    public boolean isLiveNow() {
        if (!isValid()) {
            return false;
        }
        final long now = System.currentTimeMillis();
        return now >= startTimeInMillisFromEpoch && now <= endTimeInMillisFromEpoch;
    }

    /**
     * Strictly before the start; at the start instant isLiveNow takes over.
     */
    public boolean isLiveFuture() {
        if (!isValid()) {
            return false;
        }
        return System.currentTimeMillis() < startTimeInMillisFromEpoch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getStartTimeInMillisFromEpoch() {
        return startTimeInMillisFromEpoch;
    }

    public void setStartTimeInMillisFromEpoch(long startTimeInMillisFromEpoch) {
        this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
    }

    public long getEndTimeInMillisFromEpoch() {
        return endTimeInMillisFromEpoch;
    }

    public void setEndTimeInMillisFromEpoch(long endTimeInMillisFromEpoch) {
        this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Lists every field, as used by the log lines in this package.
     */
    @Override
    public String toString() {
        return "{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", streamingPlatformType='" + streamingPlatformType + '\'' +
                ", startTimeInMillisFromEpoch=" + startTimeInMillisFromEpoch +
                ", endTimeInMillisFromEpoch=" + endTimeInMillisFromEpoch +
                ", twitchChannel='" + twitchChannel + '\'' +
                ", youtubeUrl='" + youtubeUrl + '\'' +
                ", youtubeChannelId='" + youtubeChannelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", longHtmlDescription='" + longHtmlDescription + '\'' +
                '}';
    }
}
