/*
 * Receives Firebase Cloud Messaging callbacks: onMessageReceived reads the data map's type entry,
 * maps it to a CloudMessagingTopic and hands the data to the matching notifier or handler, while
 * onNewToken passes a refreshed push token to DeviceProfileService. When the type is missing,
 * empty or unknown, no topic is found and the message's notification part, if present, is shown
 * through NotificationService instead. Each handler is built fresh per message with this service
 * as its context.
 */
package com.calnenia.postflopplus.cloudmessaging;

import com.calnenia.postflopplus.billing.CompletedChallengeNotificationHandler;
import com.calnenia.postflopplus.billing.HeavyDiscountNotifier;
import com.calnenia.postflopplus.billing.NewChallengeNotificationHandler;
import com.calnenia.postflopplus.billing.VelteNixNotifier;
import com.calnenia.postflopplus.profiles.device.DeviceProfileService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.calnenia.postflopplus.notifications.NotificationService;
import com.calnenia.postflopplus.streaming.notification.ValvirexTvLiveNotificationHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import org.apache.commons.lang3.StringUtils;

import java.util.Map;

public class ValvirexPlusFirebaseCloudMessagingService extends FirebaseMessagingService {

    /**
     * Key in the message data map whose value names the topic.
     */
    public static final String TYPE_KEY = "type";



    @Override
    public final void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        Map<String, String> data = message.getData();

        ValvirexPlusLogger.info("#onMessageReceived: from [" + from + "], to [" + to + "], data : " + String.valueOf(data));


        // Stays null when the data has no type entry, which makes topicFrom return null below.
        String type = null;
        if (data.containsKey(TYPE_KEY)) {
            type = data.get(TYPE_KEY);
        }
        else {
            ValvirexPlusLogger.debug("#onMessageReceived: no type specified... treating as generic message");
        }

        // topicFrom returns null for a null, empty or unmatched type, so such messages fall to the
        // notification branch below. For example, a type of " Challenge_New " is trimmed and
        // matched case-insensitively to CHALLENGE_NEW.
        CloudMessagingTopic topic = topicFrom(type, CloudMessagingTopic.SHARED_HAND);
        if (topic != null) {

            ValvirexPlusLogger.info("#onMessageReceived: found topic [" + topic + "]");
            switch (topic) {
                case SHARED_HAND:
                    new VelteNixNotifier(this).handleMessage(data);
                    break;
                case CHALLENGE_NEW:
                    new NewChallengeNotificationHandler(this).fireNewChallengeNotification(data);
                    break;
                case CHALLENGE_COMPLETED:
                    new CompletedChallengeNotificationHandler(this).fireCompletedChallengeNotification(data);
                    break;
                case LOYALTY_DISCOUNTS:
                    // This branch does not pass the data map on to its handler.
                    new HeavyDiscountNotifier(this).showHeavyDiscountIfDue();
                    break;
                case VALVIREX_TV_LIVE:
                    new ValvirexTvLiveNotificationHandler(this).handleStreamingTvUpdate(data);
                    break;
                // GENERAL messages are accepted but trigger nothing, and their notification part
                // is not shown, since that branch runs only when no topic matched.
                case GENERAL:
                    break;
                default:
                    ValvirexPlusLogger.debug("Not able to handle topic [" + topic + "] yet... ignoring");
                    break;
            }

        }
        else {
            // A message with neither a known type nor a notification part does nothing beyond the
            // log lines.
            RemoteMessage.Notification notification = message.getNotification();
            if (notification != null) {
                processPayload(notification);
            }
        }



    }

    /**
     * Returns the first topic whose key equals the trimmed input ignoring case, or null when the
     * input is null, empty, whitespace only or matches no key.
     */
    private CloudMessagingTopic topicFrom(String topicString, CloudMessagingTopic defaultTopic) {

        CloudMessagingTopic found = null;

        if (StringUtils.isNotEmpty(topicString)) {
            topicString = topicString.trim();
            CloudMessagingTopic[] topics = CloudMessagingTopic.values();
            for (CloudMessagingTopic topic : topics) {
                if (topic.getTopicKey().equalsIgnoreCase(topicString)) {
                    found = topic;
                    break;
                }
            }
        }

        return found;

    }


    @Override
    public final void onNewToken(String token) {
        ValvirexPlusLogger.info("Refreshed token");
        // Each refreshed token is handed to DeviceProfileService for submission.
        new DeviceProfileService(this).submitPushNotificationToken(token);
    }


    /**
     * Shows the notification part's title and body as a local notification through
     * NotificationService.
     */
    private void processPayload(RemoteMessage.Notification payload) {

        String message = payload.getBody();
        String title = payload.getTitle();

        ValvirexPlusLogger.info("Message Notification title/Body: [" + title + "][" + message + "]");

        new NotificationService(this).fireCloudMessagingNotification(title, message);

    }

}
