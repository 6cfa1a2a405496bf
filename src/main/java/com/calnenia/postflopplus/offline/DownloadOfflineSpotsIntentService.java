/*
 * Downloads queued offline spots one at a time as a foreground service, with a progress
 * notification rebuilt after each spot. onCreate registers the low-importance notification channel
 * on API 26 and later, and onHandleIntent then promotes the service to the foreground with the
 * first notification. It loops over batches from SpotDownloadQueue until a batch comes back empty.
 * Each spot is fetched, saved through DownloadedSpotService on success, reported to
 * AnalyticsReporter either way, and then removed from the queue whether or not the fetch worked.
 */
package com.calnenia.postflopplus.offline;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.app.TaskStackBuilder;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.spots.offline.DownloadedSpotService;
import com.calnenia.postflopplus.spots.offline.OfflineSpotFetcher;
import com.calnenia.postflopplus.spots.offline.QueuedSpot;
import com.calnenia.postflopplus.spots.offline.SpotDownloadQueue;
import com.calnenia.postflopplus.ui.offline.OfflineManagementActivity;
import com.calnenia.postflopplus.util.ThreadSleeper;

import java.util.List;

import analytics.AnalyticsReporter;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class DownloadOfflineSpotsIntentService extends IntentService {

    /**
     * The same ID is used for startForeground and for every notify call, so each update replaces
     * the ongoing notification instead of adding another.
     */
    private static final int ONGOING_NOTIFICATION_ID = 52387872;
    /**
     * Must match the channel created in onCreate, because on API 26 and later a notification
     * posted to a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "com.calnenia.postflopplus.offline.2";
    /**
     * Upper bound for the random pause after each spot; the cast truncates Math.random() * 100, so
     * the pause is between 0 and 99 ms.
     */
    private static final int THROTTLE_TIME_IN_MILLISECONDS = 100;

    public DownloadOfflineSpotsIntentService() {
        super("DownloadOfflineSpotsService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ValvirexPlusLogger.debug("DownloadOfflineSpotsService#onCreate");
        // Channels exist only from API 26; creating a channel that already exists again is allowed
        // and only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String title = getString(R.string.notification_channel_offline_downloads_title);
            String description = getString(R.string.notification_channel_offline_downloads_description);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Tapping the notification opens OfflineManagementActivity with its parent back stack. For
     * example, 3 downloaded, 1 failed and 5 remaining give "Downloaded 3 spots. 1 failed. 5
     * left.", and with 0 failed the middle part is dropped.
     */
    public Notification buildProgressNotification(int downloaded, int failed, int totalRemaining) {
        Intent intent = new Intent(this, OfflineManagementActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across every rebuild
        // instead of creating a new one each time.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String infoLine = "Downloaded " + downloaded + " spots. ";
        if (failed > 0) {
            infoLine += failed + " failed. ";
        }
        infoLine += totalRemaining + " left.";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setContentTitle(getString(R.string.notification_download_spot_inprogress_title));
        builder.setContentText(infoLine);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(infoLine));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setContentIntent(pendingIntent);
        // Ongoing keeps the user from swiping the progress notification away while downloads run.
        builder.setOngoing(true);
        Notification notification = builder.build();
        return notification;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ValvirexPlusLogger.debug("DownloadOfflineSpotsService#onDestroy");
    }

    /**
     * Runs on the IntentService worker thread, so the blocking fetches and sleeps stay off the
     * main thread. The incoming intent is not read; the queue is the only input.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        ValvirexPlusLogger.debug("DownloadOfflineSpotsService#onHandleIntent on thread : " + Thread.currentThread().getName());
        AnalyticsReporter analyticsReporter = new AnalyticsReporter(this);
        OfflineSpotFetcher offlineSpotFetcher = new OfflineSpotFetcher(this);
        DownloadedSpotService downloadedSpotService = new DownloadedSpotService(this);

        // Both counts cover this run only and start at zero each time an intent is handled.
        int successes = 0;
        int failures = 0;
        SpotDownloadQueue queue = new SpotDownloadQueue(this);
        int countOfItemsInQueue = queue.getCountOfItemsInQueue();
        Notification notification = buildProgressNotification(successes, failures, countOfItemsInQueue);
        // From API 34 the service type must be given with the notification, and earlier versions
        // call startForeground.
        // The first count is taken before any download starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceCompat.startForeground(this, ONGOING_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(ONGOING_NOTIFICATION_ID, notification);
        }

        // The only exit is the return on an empty batch, so ending the loop depends on
        // removeFromQueue shrinking what getNextSetToDownload hands back.
        while (true) {
            List<QueuedSpot> nextFew = queue.getNextSetToDownload();  // grab several at a time
            if (nextFew.isEmpty()) {
                return;
            }
            for (QueuedSpot queuedSpot : nextFew) {
                // re-read the live queue size before each download
                int runningLen = queue.getCountOfItemsInQueue();
                // When the live count has reached zero, the rest of this batch is skipped and the
                // outer loop asks for a new batch.
                if (runningLen <= 0) {
                    break;
                }
                final String fetchedTrainingSpot = offlineSpotFetcher.fetchTrainingSpot(queuedSpot.getGuid());
                // A null result counts as a failure, and nothing is saved for that spot.
                if (fetchedTrainingSpot == null) {
                    failures++;
                    analyticsReporter.reportFailure();
                } else {
                    successes++;
                    downloadedSpotService.saveSpot(queuedSpot.getGuid(), fetchedTrainingSpot);
                    analyticsReporter.reportSuccess();
                }
                queue.removeFromQueue(queuedSpot);
                // runningLen was read before the removal above, so this spot is taken off it.
                Notification notificationUpdate = buildProgressNotification(successes, failures, runningLen - 1);
                // For example, runningLen 5 with 2 successes and 1 failure so far gives
                // "Downloaded 2 spots. 1 failed. 4 left."
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                notificationManager.notify(ONGOING_NOTIFICATION_ID, notificationUpdate);
                // Waits a random 0 to 99 ms between spots, which spaces out successive fetches.
                ThreadSleeper.sleep((long) (Math.random() * THROTTLE_TIME_IN_MILLISECONDS));
            }
        }
    }

}
