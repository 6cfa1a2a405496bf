package com.calnenia.postflopplus.cloudmessaging;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calnenia.postflopplus.billing.ChallengeNotifier;
import com.calnenia.postflopplus.billing.CompletedChallengeNotifier;
import com.calnenia.postflopplus.billing.HeavyDiscountNotifier;
import com.calnenia.postflopplus.billing.VelteNixNotifier;
import com.calnenia.postflopplus.profiles.device.DeviceProfileService;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.ads.n_2;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import notifications.NotificationService;
import org.apache.commons.lang3.StringUtils;
import tv.ValvirexTvLiveNotifier;

import q.f_2;

import w6.e_2;

public class ValvirexPlusFirebaseCloudMessagingService extends FirebaseMessagingService {

    public static final String TYPE_KEY = "type";



    /**
     * Routes an incoming message by its "type" data value. Messages without a known type fall
     * through to the plain notification branch.
     */
    @Override
    public final void e(y5.b_2 message) {
        Bundle bundle = message.c;
        String from = bundle.getString("from");
        String to = bundle.getString("google.to");
        f_2 dataMap = message.d;
        // When the message has no data map yet, one is built from the bundle and stored on the
        // message, so this runs once per message.
        if (dataMap == null) {
            f_2 collected = new f_2(0);
            for (String key : bundle.keySet()) {
                Object rawValue = bundle.get(key);
                // Non-string bundle values are left out of the data map.
                if (rawValue instanceof String) {
                    String value = (String) rawValue;
                    // Only app data keys are kept. Keys with the google. or gcm. prefix and the
                    // keys from, message_type and collapse_key are excluded.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        collected.put(key, value);
                    }
                }
            }
            dataMap = collected;
            message.d = dataMap;
        }
        f_2 data = dataMap;

        ValvirexPlusLogger.info("#onMessageReceived: from [" + from + "], to [" + to + "], data : " + String.valueOf(data));


        String type = null;
        if (data.containsKey(TYPE_KEY)) {
            type = (String)data.get(TYPE_KEY);
        }
        else {
            ValvirexPlusLogger.debug("#onMessageReceived: no type specified... treating as generic message");
        }

        // topicFrom returns null for a missing, empty or unmatched type. Such messages are shown
        // as plain notifications below rather than sent to SHARED_HAND.
        CloudMessagingTopic topic = topicFrom(type, CloudMessagingTopic.SHARED_HAND);
        if (topic != null) {

            ValvirexPlusLogger.info("#onMessageReceived: found topic [" + topic + "]");
            switch (topic) {
                case SHARED_HAND:
                    new VelteNixNotifier(this).handleMessage(data);
                    break;
                case CHALLENGE_NEW:
                    new ChallengeNotifier(this).notifyChallenge(data);
                    break;
                case CHALLENGE_COMPLETED:
                    new CompletedChallengeNotifier(this).notifyCompletedChallenge(data);
                    break;
                case LOYALTY_DISCOUNTS:
                    new HeavyDiscountNotifier(this).showHeavyDiscountIfDue();
                    break;
                case VALVIREX_TV_LIVE:
                    new ValvirexTvLiveNotifier(this).notifyLive(data);
                    break;
                // A general topic is handled by doing nothing, so no notification is shown for it.
                case GENERAL:
                    break;
                default:
                    ValvirexPlusLogger.debug("Not able to handle topic [" + topic + "] yet... ignoring");
                    break;
            }

        }
        else {
            // Build the notification part of the message from the raw bundle once
            if (message.e == null) {
                n_2 notification = null;
                // A notification is built only when "gcm.n.e" is "1" or an icon key is present.
                // Otherwise it stays null and nothing is shown. Only the title and body are kept.
                if ("1".equals(e_2.z(bundle, "gcm.n.e")) || e_2.z(bundle, "gcm.n.icon") != null) {
                    p.a_2 params = new p.a_2(bundle);
                    notification = new n_2();
                    Bundle paramsBundle = (Bundle) params.e;
                    notification.a = e_2.z(paramsBundle, "gcm.n.title");
                    e_2.z(paramsBundle, "gcm.n.title".concat("_loc_key"));
                    params.l("gcm.n.title");
                    notification.b = e_2.z(paramsBundle, "gcm.n.body");
                    e_2.z(paramsBundle, "gcm.n.body".concat("_loc_key"));
                    params.l("gcm.n.body");
                    e_2.z(paramsBundle, "gcm.n.icon");
                    String[] soundKeys = {"gcm.n.sound2", "gcm.n.sound"};
                    for (int index = 0; index < 2 && TextUtils.isEmpty(e_2.z(paramsBundle, soundKeys[index])); index++) {}
                    e_2.z(paramsBundle, "gcm.n.tag");
                    e_2.z(paramsBundle, "gcm.n.color");
                    e_2.z(paramsBundle, "gcm.n.click_action");
                    e_2.z(paramsBundle, "gcm.n.android_channel_id");
                    String link = null;
                    // The Android-specific link takes precedence over the generic one, and the
                    // first non-empty value is taken.
                    String[] linkKeys = {"gcm.n.link_android", "gcm.n.link"};
                    for (int index = 0; index < 2; index++) {
                        String candidate = e_2.z(paramsBundle, linkKeys[index]);
                        if (!TextUtils.isEmpty(candidate)) {
                            link = candidate;
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(link)) {
                        Uri.parse(link);
                    }
                }
                message.e = notification;
            }
            if (message.e != null) {
                processPayload(message.e);
            }
        }



    }

    /**
     * Matches the trimmed type against each topic key, ignoring case. Returns null when nothing
     * matches.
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


    /**
     * Called with a new push token, which is logged and then submitted through
     * DeviceProfileService.
     */
    @Override
    public final void f(String s) {
        ValvirexPlusLogger.info("Refreshed token");
        new DeviceProfileService(this).submitPushNotificationToken(s);
    }


    /**
     * Shows the title and body as a local notification. Either of them may be null.
     */
    private void processPayload(n_2 payload) {

        String message = payload.b;
        String title = payload.a;

        ValvirexPlusLogger.info("Message Notification title/Body: [" + title + "][" + message + "]");

        new NotificationService(this).showNotification(title, message);

    }

}
