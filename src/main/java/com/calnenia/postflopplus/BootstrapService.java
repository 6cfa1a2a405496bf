/*
 * Bootstrap work that IntentService runs on its worker thread. Under a wake lock, onHandleIntent
 * opens and closes a writable database, warms the reverse lookup tables, subscribes to every cloud
 * messaging topic, loads spots and flop classifications from the server, and starts offline
 * downloads if any are queued. These steps run one after another on that thread. Topic
 * subscriptions finish later and report through a TopicSubscribeListener registered on each
 * pending task.
 */
package com.calnenia.postflopplus;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.messaging.TopicMessaging;
import app.valvirex.spot.FlopClassificationRepository;
import app.valvirex.spot.ReverseLookupTables;
import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotLoader;
import app.tasks.ExecutorHolder;
import app.tasks.ListenerEntry;
import app.tasks.PendingTask;

import com.calnenia.postflopplus.cloudmessaging.CloudMessagingTopic;
import com.calnenia.postflopplus.offline.DownloadOfflineSpotsIntentService;
import com.calnenia.postflopplus.spots.offline.SpotDownloadQueue;
import com.calnenia.postflopplus.sqlite.AppDatabaseHelper;
import com.calnenia.postflopplus.util.WakeLockHolder;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

public class BootstrapService extends IntentService {

    public BootstrapService() {
        super("BootstrapService");
    }

    /**
     * A null spot catalog or a null classification list is logged rather than thrown, so the later
     * steps still run; an exception from any step still ends the method.
     */
    public final void initializeData() {
        long start = System.currentTimeMillis();
        AppDatabaseHelper dbHelper = AppDatabaseHelper.getInstance(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The database is only opened and then closed here, and the time between start and stop is
        // logged.
        db.close();
        long stop = System.currentTimeMillis();
        ValvirexPlusLogger.info("Finished initializing database in " + (stop - start) + "");


        /* Pre-load some stuff */

        // Pre-load Reverse Lookup Tables
        ReverseLookupTables.getInstance().ensureLoaded();

        // Register to receive push notifications via FCM
        for (CloudMessagingTopic topic : CloudMessagingTopic.values()) {
            String topicPath = "/topics/" + topic.getTopicKey();
            TopicMessaging messaging;
            // The shared TopicMessaging instance is created lazily under the class lock, so
            // callers that lock on the same class all see one instance.
            synchronized (TopicMessaging.class) {
                if (TopicMessaging.instance == null) {
                    TopicMessaging.instance = new TopicMessaging(FirebaseInstanceId.a());
                }
                messaging = TopicMessaging.instance;
            }
            PendingTask pendingResult = messaging.subscribeToTopic(topicPath);

            // Each listener keeps its topic path so the success or failure log names that topic.
            TopicSubscribeListener listener = new TopicSubscribeListener(this, topicPath);
            ListenerEntry entry = new ListenerEntry(ExecutorHolder.mainExecutor, listener);
            // The entry pairs the listener with ExecutorHolder.mainExecutor and is added to the
            // task's listeners before dispatch is asked for.
            pendingResult.listeners.add(entry);
            pendingResult.dispatchListeners();
        }

        // Pre-load Data from the server
        SpotCatalog catalog = new SpotLoader(this).getAvailableSpots();
        // A null catalog counts as zero spots.
        int availableUserSpots = catalog == null ? 0 : catalog.getSpots().size();
        ValvirexPlusLogger.info("Pre-loaded [" + availableUserSpots + "] from server");

        // Pre-load Flop Classifications from the server
        FlopClassificationRepository flopRepo = new FlopClassificationRepository(this);
        List flopClassifications = flopRepo.getAllFlopClassifications();
        if (flopClassifications == null) {
            ValvirexPlusLogger.warn("Failed to load flop classifications from server");
        } else {
            ValvirexPlusLogger.info("Pre-loaded [" + flopClassifications.size() + "] flop classifications from server");
        }

        // Download any spots which need to be downloaded
        SpotDownloadQueue downloadQueue = new SpotDownloadQueue(this);
        int downloadQueueCount = downloadQueue.getCountOfItemsInQueue();

        // Queued spots are downloaded by a separate IntentService, started only when the queue is
        // non-empty.
        if (downloadQueueCount > 0) {
            ValvirexPlusLogger.info("Found [" + downloadQueueCount + "] spots for offline download. Starting downloads now.");
            Intent downloadDataIntent = new Intent(this, DownloadOfflineSpotsIntentService.class);
            startService(downloadDataIntent);
        } else {
            ValvirexPlusLogger.info("Found no queued spots for downloading.");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ValvirexPlusLogger.info("");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ValvirexPlusLogger.info("");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // IntentService calls this on a background thread, so the logged name is not the main
        // thread's.
        ValvirexPlusLogger.info("" + Thread.currentThread().getName());

        WakeLockHolder holder = new WakeLockHolder(this.getClass());
        // The release sits in finally, so it runs even if a step throws, and even if
        // acquireWakeLock itself fails.
        try {
            holder.acquireWakeLock(this);
            initializeData();
        } finally {
            holder.releaseWakeLock();
            ValvirexPlusLogger.info("Finished Bootstrapping... all data is now initialized!");
        }
    }
}
