/*
 * Shows the current live stream in an embedded player, with its title and description. onCreate
 * asks the schedule service for a schedule and fills the platform container with the YouTube or
 * Twitch layout and player to match it. With no valid schedule it only logs. The refresh menu item
 * runs the refresher and then a reload callback that calls playYoutubeVideo with the fresh
 * schedule, so that method serves both the first YouTube load and later refreshes. Static
 * accessors expose the service, refresher and reporter to those callbacks and to the button
 * listener.
 */
package com.calnenia.postflopplus.ui.streaming;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.streaming.StreamingPlatformType;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveRefresher;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveSchedule;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveScheduleService;

import analytics.AnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

public class ValvirexTvActivity extends BaseNavigationActivity {

    /**
     * Holds whichever platform layout is shown; onCreate and playYoutubeVideo clear it before
     * adding a new one, so only one player is present.
     */
    private ViewGroup valvirex_tv_platform_container;
    /**
     * Built with the activity object itself when the activity is constructed, so the service and
     * refresher already exist when onCreate runs.
     */
    private final ValvirexTvLiveScheduleService valvirexTvLiveScheduleService = new ValvirexTvLiveScheduleService(this);
    private final ValvirexTvLiveRefresher valvirexTvLiveRefresher = new ValvirexTvLiveRefresher(this);
    private AnalyticsReporter analyticsReporter;

    public static ValvirexTvLiveRefresher getLiveRefresher(ValvirexTvActivity a) {
        return a.valvirexTvLiveRefresher;
    }

    public static ValvirexTvLiveScheduleService getLiveScheduleService(ValvirexTvActivity a) {
        return a.valvirexTvLiveScheduleService;
    }

    public static AnalyticsReporter getAnalyticsReporter(ValvirexTvActivity a) {
        return a.analyticsReporter;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return true;
    }

    @Override
    public final int getTitleResId() {
        return R.string.valvirex_tv_title;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.valvirex_tv;
    }

    /**
     * Bind the elements that contain the title and the HTML description.
     */
    public final void bindTextFields(ValvirexTvLiveSchedule liveSchedule) {
        TextView titleText = (TextView)findViewById(R.id.valvirex_tv_title);
        titleText.setText(liveSchedule.getTitle());
        TextView descriptionText = (TextView)findViewById(R.id.valvirex_tv_long_html_description);
        // Html.fromHtml turns the description markup into styled text, and LinkMovementMethod
        // makes its links respond to taps.
        descriptionText.setText(Html.fromHtml(liveSchedule.getLongHtmlDescription()));
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        // The text containers are made visible only after both fields hold schedule data.
        findViewById(R.id.valvirex_tv_text_containers).setVisibility(View.VISIBLE);
    }

    /**
     * Given a YouTube live schedule, play it using the "Youtube player" file in res/raw.
     */
    public final void playYoutubeVideo(ValvirexTvLiveSchedule liveSchedule) {
        final String videoId = liveSchedule.getVideoId();
        // Without a video ID there is nothing to put into the player page, so the method logs the
        // source URL and returns before touching any view.
        if (videoId == null) {
            ValvirexPlusLogger.warn("No video ID found for youtube url: [" + liveSchedule.getYoutubeUrl() + "]");
            return;
        }

        // A refresh can bring a YouTube stream to a screen that opened on Twitch.
        if (findViewById(R.id.youtube_webview) == null) {
            // Swapping in the YouTube layout first means the lookups below find youtube_webview
            // and goto_channel_button.
            valvirex_tv_platform_container.removeAllViews();
            valvirex_tv_platform_container.addView(getLayoutInflater().inflate(R.layout.valvirex_tv_youtube, null));
        }

        bindTextFields(liveSchedule);

        // Replaces any earlier listener, so the button opens the current video.
        findViewById(R.id.goto_channel_button).setOnClickListener(new YoutubeButtonListener(this, videoId));

        WebView webView2 = (WebView) findViewById(R.id.youtube_webview);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        android.view.ViewGroup.LayoutParams layoutParams = webView2.getLayoutParams();

        // Calculate a 16/9 screen height.
        int screenHeight = (screenWidth / 16) * 9;
        // Integer division truncates first: a width of 1080 gives 1080 / 16 = 67, then 67 * 9 =
        // 603 pixels instead of 607.5.
        layoutParams.height = screenHeight;
        String htmlContent = null;

        InputStream stream = null;
        try {
            stream = getResources().openRawResource(R.raw.youtube_player);
            htmlContent = IOUtils.toString(stream, StandardCharsets.UTF_8);
            // String.replace swaps every [REPLACE_ME] placeholder in the raw page for the video
            // ID.
            htmlContent = htmlContent.replace("[REPLACE_ME]", videoId);
        } catch (IOException e) {
            // A read failure surfaces as an unchecked exception instead of loading an empty page.
            throw new RuntimeException(e);
        } finally {
            // Runs on both paths, so the resource stream is closed even when reading fails.
            IOUtils.closeQuietly(stream);
        }

        WebSettings ws = webView2.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        webView2.loadData(htmlContent, "text/html", "utf-8");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        valvirex_tv_platform_container = (ViewGroup) findViewById(R.id.valvirex_tv_platform_container);
        this.analyticsReporter = new AnalyticsReporter(this);
        ValvirexTvLiveSchedule liveSchedule = valvirexTvLiveScheduleService.getLiveSchedule();
        // A null or invalid schedule returns before any text is bound or any player is added.
        if (liveSchedule == null || !liveSchedule.isValid()) {
            ValvirexPlusLogger.warn("There are no live streams. Not playing anything.");
            return;
        }
        ValvirexPlusLogger.info("A stream was found! Playing now on platform [" + liveSchedule.getStreamingPlatformType() + "]");

        // The YouTube layout is added here before playYoutubeVideo runs, so that method's own
        // layout check finds the WebView and does not inflate again.
        if (liveSchedule.getStreamingPlatformType() == StreamingPlatformType.YOUTUBE) {
            View youTubeView = getLayoutInflater().inflate(R.layout.valvirex_tv_youtube, null);
            valvirex_tv_platform_container.removeAllViews();
            valvirex_tv_platform_container.addView(youTubeView);
            playYoutubeVideo(liveSchedule);
        }

        // For Twitch the player is a web page loaded by URL with the schedule's channel. The plain
        // WebViewClient keeps navigation inside this WebView instead of handing it to a browser.
        if (liveSchedule.getStreamingPlatformType() == StreamingPlatformType.TWITCH) {
            View twitchView = getLayoutInflater().inflate(R.layout.valvirex_tv_twitch, null);
            valvirex_tv_platform_container.removeAllViews();
            valvirex_tv_platform_container.addView(twitchView);
            final WebView twitchWebView = (WebView) findViewById(R.id.twitch_webview);
            WebSettings ws = twitchWebView.getSettings();
            ws.setJavaScriptEnabled(true);
            twitchWebView.setWebViewClient(new WebViewClient());
            twitchWebView.loadUrl("https://player.twitch.tv/?channel=" + liveSchedule.getTwitchChannel());

            // Bind the text fields.
            bindTextFields(liveSchedule);

            View goButton = findViewById(R.id.goto_channel_button);
            TwitchClickListener listener = new TwitchClickListener(this, liveSchedule);
            goButton.setOnClickListener(listener);
            // The same listener on the WebView lets a tap on the player also open the channel.
            twitchWebView.setOnClickListener(listener);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.valvirex_tv_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_menu_refresh) {
            // The refresh step and the reload step are handed together to the base activity's
            // runInBackground.
            runInBackground(new ActivityRefreshCallback(this), new ScheduleReloadCallback(this), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
