/*
 * Builds and posts the app's local notifications, one method per kind, all on one shared channel.
 * Each fire method wraps an intent for its target activity in a back stack and turns it into an
 * immutable PendingIntent. It then builds a notification with expandable text that is dismissed
 * when tapped, and posts it under a fixed ID for its kind. initialize() registers the channel on
 * Android 8.0 and later; only the GTO training and cloud message methods call it themselves, so
 * the rest rely on it having run earlier on those versions.
 */
package com.calnenia.postflopplus.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.calnenia.postflopplus.BootstrapActivity;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.challenges.ChallengeMainActivity;
import com.calnenia.postflopplus.ui.sharedhands.SharedHandsMainActivity;
import com.calnenia.postflopplus.ui.streaming.ValvirexTvActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;

import java.text.MessageFormat;

public class NotificationService {

    /**
     * Every notification here is posted to this one channel; on Android 8.0 and later its
     * importance cannot be changed by the app once the channel exists.
     */
    public static final String CHANNEL_ID = "com.calnenia.postflopplus.notification";
    /**
     * One fixed ID per kind: posting again with the same ID replaces the shown notification of
     * that kind instead of adding another, while different kinds can show side by side.
     */
    private static final int NOTIFICATION_ID_TRAIN_AS_A_PRO = 32870001;
    private static final int NOTIFICATION_ID_CLOUD_MESSAGE = 32870000;
    private static final int NOTIFICATION_ID_DISCOUNTS = 13873980;
    private static final int NOTIFICATION_ID_CHALLENGE_NEW = 14000000;
    private static final int NOTIFICATION_ID_CHALLENGE_COMPLETED = 14000001;
    private static final int NOTIFICATION_ID_SHARED_HAND = 15000000;
    private static final int NOTIFICATION_ID_VALVIREX_LIVE_TV = 16000000;


    /**
     * Used for string resources, for building intents and for the system notification services.
     */
    private final Context context;

    public NotificationService(Context context) {
        this.context = context;
    }

    public void initialize() {
        // Channels exist only from API 26; on older versions the priority set on each builder
        // decides how the notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notification_channel_trainme_title);
            String description = context.getString(R.string.notification_channel_trainme_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = NotificationApiHelper.createChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Creating a channel whose ID already exists makes no duplicate, so this can run
            // before every post; it updates the name and description but keeps the importance
            // first set.
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void fireTrainingGtoNotification() {
        // Makes sure the channel exists first, because on 8.0 and later a notification for an
        // unknown channel is not shown.
        initialize();
        Intent targetIntent = new Intent(context, GtoTrainingActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the activity together with any parents declared for it in the manifest, so Back
        // from the opened screen goes up to the parent screen.
        stackBuilder.addNextIntentWithParentStack(targetIntent);
        // Every method uses request code 0; the platform still tells their PendingIntents apart by
        // target activity, except for the two challenge notifications, whose equal intents map to
        // one PendingIntent. FLAG_UPDATE_CURRENT would refresh extras, but these intents carry
        // none; FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String description = context.getString(R.string.notification_training_gto_description);

        // contentText shows one line when collapsed and BigTextStyle shows the whole description
        // when expanded; PRIORITY_DEFAULT only matters below API 26, where there are no channels.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_train_me)
                .setContentTitle(context.getString(R.string.notification_training_gto_title))
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Repeated calls update this single entry rather than stacking copies.
        notificationManager.notify(NOTIFICATION_ID_TRAIN_AS_A_PRO, builder.build());
    }

    /**
     * Title and description are shown exactly as passed, with no resource lookup or formatting; a
     * tap opens BootstrapActivity.
     */
    public void fireCloudMessagingNotification(String title, String description) {
        initialize();
        Intent targetIntent = new Intent(context, BootstrapActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(targetIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_cloud_message)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(NOTIFICATION_ID_CLOUD_MESSAGE, builder.build());

    }

    /**
     * Does not call initialize(), so on API 26 and later it depends on the channel having been
     * created already.
     */
    public void fireHeavyDiscountsNotification() {
        Intent targetIntent = new Intent(context, UpgradePropositionActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(targetIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String description = context.getString(R.string.notification_heavydiscounts_description);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_huge_discounts_bg)
                .setContentTitle(context.getString(R.string.notification_heavydiscounts_title))
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(NOTIFICATION_ID_DISCOUNTS, builder.build());
    }

    /**
     * Does not call initialize(); the tap opens ChallengeMainActivity.
     */
    public void fireNewChallengeNotification(String challengeTitle) {

        Intent targetIntent = new Intent(context, ChallengeMainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(targetIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String description = context.getString(R.string.notification_challenges_new_description);
        // MessageFormat puts the title in place of {0}, e.g. a template New: {0} with title Flop
        // Drill gives New: Flop Drill; single quotes in the template act as escapes and are
        // dropped unless doubled, while the title is inserted literally.
        description = MessageFormat.format(description, challengeTitle);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_challenge_friend)
                .setContentTitle(context.getString(R.string.notification_challenges_new_title))
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(NOTIFICATION_ID_CHALLENGE_NEW, builder.build());
    }

    public void fireCompletedChallengeNotification(String challengeTitle) {

        Intent targetIntent = new Intent(context, ChallengeMainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(targetIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String description = context.getString(R.string.notification_challenges_completed_description);
        description = MessageFormat.format(description, challengeTitle);
        String title = context.getString(R.string.notification_challenges_completed_title);
        // Unlike the new-challenge notice, the title resource is formatted too, so the challenge
        // title can appear in both lines.
        title = MessageFormat.format(title, challengeTitle);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_challenge_friend)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Its ID differs from the new-challenge ID, so a new and a completed notice can show
        // together, while each replaces its own earlier one.
        notificationManager.notify(NOTIFICATION_ID_CHALLENGE_COMPLETED, builder.build());
    }

    /**
     * Opens SharedHandsMainActivity and formats the hand title into the description the same way
     * challenge titles are formatted.
     */
    public void fireVelteNixNotification(String handTitle) {

        Intent targetIntent = new Intent(context, SharedHandsMainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(targetIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String description = context.getString(R.string.notification_veltenix_new_description);
        description = MessageFormat.format(description, handTitle);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_sharedhands)
                .setContentTitle(context.getString(R.string.notification_veltenix_new_title))
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(NOTIFICATION_ID_SHARED_HAND, builder.build());
    }

    /**
     * Like the cloud message method, it shows the caller's text as is, but it does not call
     * initialize() first.
     */
    public void fireValvirexLiveTvNotification(String title, String description) {
        Intent targetIntent = new Intent(context, ValvirexTvActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(targetIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_valvirex_tv)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(NOTIFICATION_ID_VALVIREX_LIVE_TV, builder.build());
    }

}
