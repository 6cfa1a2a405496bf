/*
 * Each test stores a live schedule through ValvirexTvLiveScheduleService, or stores none, then
 * builds ValvirexTvActivity with Robolectric and reads what the player WebView was given and which
 * Intent the channel button starts. A YouTube schedule reaches the YouTube WebView as HTML passed
 * to loadData, while a Twitch schedule reaches the Twitch WebView as a URL passed to loadUrl. The
 * schedule is written before the activity is built, and the screen shows it on its first setup.
 * The refresh test also runs a StubServer and pumps the main looper until the screen has swapped
 * to the schedule the server returns.
 */
package com.calnenia.postflopplus.ui.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.streaming.StreamingPlatformType;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveSchedule;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveScheduleService;
import com.calnenia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A stored live schedule is played: YouTube through the raw player page with the video id, Twitch
 * through the channel's player; the channel button opens the stream.
 */
@RunWith(RobolectricTestRunner.class)
public class ValvirexTvActivityTest {

    /**
     * Stores one schedule whose window runs from 3600000 ms (one hour) before now to one hour
     * after, so the current time falls inside it. Both platforms get the same YouTube watch URL
     * and the same channel name, so the platform argument alone decides which player the activity
     * uses.
     */
    private static void schedule(StreamingPlatformType platform) {
        long now = System.currentTimeMillis();
        new ValvirexTvLiveScheduleService(RuntimeEnvironment.getApplication()).updateSchedule(new ValvirexTvLiveSchedule(
                "Postflop+ TV", "Live hand review", now - 3600000L, now + 3600000L, "https://www.youtube.com/watch?v=abc123",
                "Postflop+ TV", "<p>Live review</p>", "postflopplus", platform, "postflopplus"), false);
    }

    @Test
    public void youtubeStreamPlaysTheVideoInThePlayerPage() {
        schedule(StreamingPlatformType.YOUTUBE);
        ValvirexTvActivity activity = Robolectric.buildActivity(ValvirexTvActivity.class).setup().get();

        assertEquals("Postflop+ TV", ((TextView) activity.findViewById(R.id.valvirex_tv_title)).getText().toString());
        WebView player = activity.findViewById(R.id.youtube_webview);
        // The id abc123 from the watch URL's v= parameter must show up as an embed URL inside the
        // HTML given to loadData.
        assertTrue(shadowOf(player).getLastLoadData().data.contains("https://www.youtube.com/embed/abc123"));

        activity.findViewById(R.id.goto_channel_button).performClick();
        // The channel button opens the video through the vnd.youtube scheme with the bare id, not
        // through the web URL.
        assertEquals("vnd.youtube:abc123", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void twitchStreamPlaysTheChannel() {
        schedule(StreamingPlatformType.TWITCH);
        ValvirexTvActivity activity = Robolectric.buildActivity(ValvirexTvActivity.class).setup().get();

        WebView player = activity.findViewById(R.id.twitch_webview);
        // The Twitch player URL takes its channel query parameter from the stored channel name
        // postflopplus.
        assertEquals("https://player.twitch.tv/?channel=postflopplus", shadowOf(player).getLastLoadedUrl());

        activity.findViewById(R.id.goto_channel_button).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.twitch.tv/postflopplus", open.getDataString());
    }

    @Test
    public void withNothingScheduledTheTutorialPlays() {
        // No schedule is stored here, so the screen falls back to its built-in title and video.
        ValvirexTvActivity activity = Robolectric.buildActivity(ValvirexTvActivity.class).setup().get();

        assertEquals("Solver+ Tutorial", ((TextView) activity.findViewById(R.id.valvirex_tv_title)).getText().toString());
        WebView player = activity.findViewById(R.id.youtube_webview);
        assertTrue(shadowOf(player).getLastLoadData().data.contains("https://www.youtube.com/embed/sDkfr9r4oU4"));
    }

    @Test
    public void refreshPlaysTheServersYoutubeScheduleOnAScreenThatOpenedOnTwitch() throws Exception {
        schedule(StreamingPlatformType.TWITCH);
        StubServer server = new StubServer();
        server.start(0);
        try {
            ValvirexTvActivity activity = Robolectric.buildActivity(ValvirexTvActivity.class).setup().get();
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_menu_refresh));
            // Polls for up to 300 × 20 ms = 6 s. Each pass idles the main looper so that work
            // posted by the refresh runs. The loop ends once the YouTube WebView exists, because
            // the screen opened on Twitch has none until the refreshed schedule replaces it.
            for (int i = 0; i < 300 && activity.findViewById(R.id.youtube_webview) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Postflop+ TV", ((TextView) activity.findViewById(R.id.valvirex_tv_title)).getText().toString());
            WebView player = activity.findViewById(R.id.youtube_webview);
            // The video id postflopLive comes from the server's schedule and not from the stored
            // abc123, which shows the refresh replaced the stored schedule.
            assertTrue(shadowOf(player).getLastLoadData().data.contains("https://www.youtube.com/embed/postflopLive"));
        } finally {
            // Runs in finally, so the server stops even when an assertion fails.
            server.stop();
        }
    }
}
