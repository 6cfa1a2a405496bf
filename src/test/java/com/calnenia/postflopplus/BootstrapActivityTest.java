package com.calnenia.postflopplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.calnenia.postflopplus.cloudmessaging.CloudMessagingTopic;
import com.calnenia.postflopplus.offline.DownloadOfflineSpotsIntentService;
import com.calnenia.postflopplus.spots.offline.SpotDownloadQueue;
import com.calnenia.postflopplus.ui.HomeActivity;
import com.calnenia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import app.valvirex.spot.FlopClassificationRepository;
import app.valvirex.spot.ReverseLookupTables;
import app.valvirex.spot.SpotLoader;

/**
 * The launcher's splash starts the bootstrap service, shows its hero image, then opens the home
 * screen and closes itself; the bootstrap service prepares the data the app needs.
 */
@RunWith(RobolectricTestRunner.class)
public class BootstrapActivityTest {

    @Test
    public void splashShowsItsHeroThenOpensHomeAfterStartingTheBootstrapService() throws InterruptedException {
        BootstrapActivity activity = Robolectric.buildActivity(BootstrapActivity.class).setup().get();
        assertEquals(BootstrapService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        View hero = activity.findViewById(R.id.bootstrap_hero_image);

        Intent next = null;
        // the splash thread shows the hero after 350 ms and posts the hand-over to home after about 1.5 s
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(View.VISIBLE, hero.getVisibility());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bootstrapServicePreparesDataFromTheBackEndAndStartsQueuedDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the response cache keeps its bodies there
        StubServer server = new StubServer();
        server.start();
        try {
            new SpotDownloadQueue(app).enqueueDownload("queued-spot");
            Robolectric.buildService(BootstrapService.class).create().get().onHandleIntent(new Intent(app, BootstrapService.class));
            shadowOf(Looper.getMainLooper()).idle(); // the subscription listeners run on the main thread
        } finally {
            server.stop();
        }
        assertTrue(Arrays.asList(app.databaseList()).contains("com.calnenia.postflopplus.db"));
        assertFalse(ReverseLookupTables.getInstance().getReverseCardCodeLookupTable().isEmpty());
        assertEquals(CloudMessagingTopic.values().length,
                ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("Successfully subscribed to general push notification topic")).count());
        // preloaded: with the back end gone, spots and flop classifications still come from the cache
        assertFalse(new SpotLoader(app).getAvailableSpots().getSpots().isEmpty());
        assertFalse(new FlopClassificationRepository(app).getAllFlopClassifications().isEmpty());
        assertEquals(DownloadOfflineSpotsIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
