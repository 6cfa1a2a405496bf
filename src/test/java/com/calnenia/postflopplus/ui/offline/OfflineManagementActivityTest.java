/*
 * Exercises the offline download features by building each component from the Intent the app would
 * send: OfflineManagementActivity for the spot list, DownloadOfflineSpotsIntentService for the
 * download itself, GtoTrainingActivity for training. Shared state lives in SpotDownloadQueue and
 * DownloadedSpotService, which the test constructs fresh from the application whenever it reads or
 * writes, so assertions see what the screen and the service stored. Download results are read back
 * from the text of the notification the service posts. Tests that need a failing back end stop the
 * server or point StubServer.SERVER_PROPERTY at port 1 on the loopback address.
 */
package com.calnenia.postflopplus.ui.offline;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.upgrade;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.valvirex.spot.GameType;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.offline.DownloadOfflineSpotsIntentService;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.spots.offline.DownloadedSpotService;
import com.calnenia.postflopplus.spots.offline.OfflineSpotFetcher;
import com.calnenia.postflopplus.spots.offline.SpotDownloadQueue;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Offline jobs against the stand-in server, each from the Intent the app sends: queue a spot (or
 * the upgrade offer), the download service, the list of downloaded spots, cancelling the queue,
 * and training a downloaded spot with no back end (deleting the downloads: SettingsActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineManagementActivityTest {

    /**
     * The guid that the tests queue, save and train; it is expected as the first row of the cash
     * page.
     */
    private static final String SPOT = "cash-srp-btn-vs-bb";
    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // a device's shared storage, where downloaded spots are kept (Robolectric's default is removed)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }


    @Test
    public void downloadButtonQueuesTheSpotAndTheServiceDownloadsIt() throws Exception {
        // Makes the user paid; without it the same click opens the upgrade dialog, as the
        // free-user test shows.
        upgrade();
        OfflineManagementActivity activity = open();
        row(activity, GameType.CASH).findViewById(R.id.button_download).performClick();

        Intent[] started = new Intent[1];
        // The one-element array keeps the first started service Intent across polls, since
        // getNextStartedService removes it and a later call would return null.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedService()) != null);
        Intent service = started[0];
        assertEquals(DownloadOfflineSpotsIntentService.class.getName(), service.getComponent().getClassName());
        // One click on the download button queues 50 items for the spot.
        assertEquals(50, new SpotDownloadQueue(app).getCountOfItemsInQueue());

        // The service is created and onHandleIntent is called on the test thread, so the download
        // is finished before the next assertion.
        Robolectric.buildService(DownloadOfflineSpotsIntentService.class, service).create().get().onHandleIntent(service);
        assertEquals(0, new SpotDownloadQueue(app).getCountOfItemsInQueue());
        assertEquals(50, new DownloadedSpotService(app).getSummaryByGuid(SPOT).getCount());
        assertEquals("Downloaded 50 spots. 0 left.", notificationText());
    }

    @Test
    public void failedDownloadsLeaveTheQueueAndAreCounted() throws Exception {
        // Queues the spot directly, which the first test shows adds 50 items.
        new SpotDownloadQueue(app).enqueueDownload(SPOT);
        // With the server URL at port 1 on the loopback address every fetch fails: all 50 items
        // still leave the queue, none is saved, and the notification counts 50 failed.
        System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:1");
        Intent service = new Intent(app, DownloadOfflineSpotsIntentService.class);
        Robolectric.buildService(DownloadOfflineSpotsIntentService.class, service).create().get().onHandleIntent(service);
        assertEquals(0, new SpotDownloadQueue(app).getCountOfItemsInQueue());
        assertEquals(0, new DownloadedSpotService(app).getSummaryByGuid(SPOT).getCount());
        assertEquals("Downloaded 0 spots. 50 failed. 0 left.", notificationText());
    }

    @Test
    public void freeUserIsOfferedTheUpgradeInsteadOfADownload() throws Exception {
        // No upgrade() call, so the user is free and the click must leave the queue empty.
        OfflineManagementActivity activity = open();
        row(activity, GameType.CASH).findViewById(R.id.button_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_upgrade_custom_blurb_download_spot_locked),
                ((TextView) dialog.findViewById(R.id.dialog_upgrade_blurb1)).getText().toString());
        dialog.findViewById(R.id.dialog_upgrade_button_learnmore).performClick();
        Intent upgrade = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpgradePropositionActivity.class.getName(), upgrade.getComponent().getClassName());
        // The source-screen extra tells the upgrade screen it was opened from the offline download
        // button.
        assertEquals("OFFLINE_DOWNLOAD_BUTTON", upgrade.getStringExtra("UpgradePropositionActivity.BUNDLE_KEY_SOURCE_SCREEN"));
        assertEquals(0, new SpotDownloadQueue(app).getCountOfItemsInQueue());
    }

    @Test
    public void eachSpotRowShowsHowManyCopiesAreDownloaded() throws Exception {
        DownloadedSpotService downloaded = new DownloadedSpotService(app);
        // Two saves under the same guid count as two downloaded copies in the cash row.
        downloaded.saveSpot(SPOT, "{}");
        downloaded.saveSpot(SPOT, "{}");
        OfflineManagementActivity activity = open();
        assertEquals("2", String.valueOf(((TextView) row(activity, GameType.CASH).findViewById(R.id.offline_management_spot_row_downloaded_text)).getText()));
        // Nothing was saved for any MTT spot, so that row reads 0.
        assertEquals("0", String.valueOf(((TextView) row(activity, GameType.MTT).findViewById(R.id.offline_management_spot_row_downloaded_text)).getText()));
    }

    @Test
    public void cancelAsksThenEmptiesTheQueue() throws Exception {
        new SpotDownloadQueue(app).enqueueDownload(SPOT);
        OfflineManagementActivity activity = open();
        View card = activity.findViewById(R.id.offline_management_in_progress_card);
        // The in-progress card shows only while something is queued.
        waitFor(() -> card.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.cancel_download_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.offline_management_clear_all_queued_downloads_confirmation_blurb),
                shadowOf(dialog).getMessage().toString());
        // The negative button keeps all 50 queued items; only the positive button below clears the
        // queue and hides the card.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(50, new SpotDownloadQueue(app).getCountOfItemsInQueue());

        activity.findViewById(R.id.cancel_download_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> card.getVisibility() == View.GONE);
        assertEquals(0, new SpotDownloadQueue(app).getCountOfItemsInQueue());
    }

    @Test
    public void aDownloadedSpotTrainsWithoutTheBackEnd() throws Exception {
        // The spot is fetched and saved while the server is still up; after that the back end is
        // cut off, so training can only use the saved copy.
        new DownloadedSpotService(app).saveSpot(SPOT, new OfflineSpotFetcher(app).fetchTrainingSpot(SPOT));
        server.stop();
        System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:1");
        // as the spot detail screen sends it
        Intent intent = new Intent(app, GtoTrainingActivity.class)
                .putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<>(Arrays.asList(SPOT)))
                .putExtra(GtoTrainingActivity.BUNDLE_SPOT_HERO_POSITION_TYPE, Position.IP);
        GtoTrainingActivity training = Robolectric.buildActivity(GtoTrainingActivity.class, intent).setup().get();
        View options = training.findViewById(R.id.option_buttons_container);
        // Waits for both the options to show and the first option button to have a click listener
        // before checking the hero card.
        waitFor(() -> options.getVisibility() == View.VISIBLE && training.getOptionButtons().get(0).hasOnClickListeners());
        assertEquals(View.VISIBLE, training.findViewById(R.id.hero_card_1).getVisibility());
        // the downloaded copy is used up
        assertEquals(0, new DownloadedSpotService(app).getSummaryByGuid(SPOT).getCount());
    }

    /** Opens the screen as the drawer does and waits for the spots from the back end. */
    private OfflineManagementActivity open() throws InterruptedException {
        // Built with an explicit Intent, and setup runs the lifecycle up to resumed, which starts
        // the spot load.
        OfflineManagementActivity activity = Robolectric.buildActivity(OfflineManagementActivity.class,
                new Intent(app, OfflineManagementActivity.class)).setup().get();
        // The container stays null until the spots have arrived, so a non-null value means the
        // rows exist.
        waitFor(() -> OfflineManagementActivity.getSpotFormatViewContainer(activity) != null);
        return activity;
    }

    private static View row(OfflineManagementActivity activity, GameType format) {
        // The container maps each GameType to its page view; the row is the first child of that
        // page's spot list.
        View page = (View) OfflineManagementActivity.getSpotFormatViewContainer(activity).get(format);
        return ((ViewGroup) page.findViewById(R.id.all_spots_container)).getChildAt(0);
    }

    private String notificationText() {
        // Reads the text extra of the first notification posted; "android.text" is the key of
        // Notification.EXTRA_TEXT.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        return String.valueOf(shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence("android.text"));
    }
}
