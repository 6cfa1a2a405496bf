package com.calnenia.postflopplus.ui.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.valvirex.spot.Spot;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.offline.DownloadOfflineSpotsIntentService;
import com.calnenia.postflopplus.spots.offline.AvailableSpotWithStatus;
import com.calnenia.postflopplus.spots.offline.SpotDownloadQueue;
import com.calnenia.postflopplus.util.json.JsonHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An upgraded user's download button queues the spot and starts the download service.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineManagementActivityTest {

    @Test
    public void downloadButtonQueuesTheSpot() throws Exception {
        OfflineManagementActivity activity = Robolectric.buildActivity(OfflineManagementActivity.class).setup().get();
        // test only: the easter-egg unlock stands for a paid licence
        new LicenseManager(activity).getPreferences().edit().putBoolean("EASTER_EGG_UNLOCK_UPGRADE", true).commit();
        Spot spot = JsonHandler.parse(Spot.class, "{\"guid\":\"mtt-1\",\"type\":\"SRP\",\"format\":\"MTT\",\"tablesize\":8,"
                + "\"playerOutOfPosition\":\"CO\",\"playerInPosition\":\"BTN\",\"preflopStartingStacksize\":25,\"pot\":5.5}");
        new SpotSummariesCallback(activity).onResult(new ArrayList<>(Arrays.asList(new AvailableSpotWithStatus(spot, 0))));

        ViewGroup rows = activity.findViewById(R.id.all_spots_container);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.button_download).performClick();

        Intent service = null;
        for (int i = 0; i < 100 && service == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            service = shadowOf(activity).getNextStartedService();
        }
        assertNotNull(service);
        assertEquals(DownloadOfflineSpotsIntentService.class.getName(), service.getComponent().getClassName());
        assertEquals("mtt-1", new SpotDownloadQueue(activity).getNextSetToDownload().get(0).getGuid());
    }
}
