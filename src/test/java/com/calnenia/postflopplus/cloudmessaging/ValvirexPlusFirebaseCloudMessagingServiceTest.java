package com.calnenia.postflopplus.cloudmessaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.calnenia.postflopplus.notifications.NotificationService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push message is routed by its "type" value; one without a known type is shown with its own
 * title and body.
 */
@RunWith(RobolectricTestRunner.class)
public class ValvirexPlusFirebaseCloudMessagingServiceTest {

    private Notification deliver(Bundle bundle, int notificationId) {
        ValvirexPlusFirebaseCloudMessagingService service = Robolectric.setupService(ValvirexPlusFirebaseCloudMessagingService.class);
        new NotificationService(service).initialize();
        service.onMessageReceived(new RemoteMessage(bundle));
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(notificationId);
    }

    @Test
    public void newChallengeMessageShowsTheChallengerAndUntypedMessageItsOwnText() {
        Bundle challenge = new Bundle();
        challenge.putString("from", "/topics/challenge_new");
        challenge.putString("type", "challenge_new");
        challenge.putString("name", "Bob");
        Notification shown = deliver(challenge, 14000000);
        assertEquals(true, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Bob"));

        Bundle plain = new Bundle();
        plain.putString("gcm.n.e", "1");
        plain.putString("gcm.n.title", "Hello");
        plain.putString("gcm.n.body", "World");
        shown = deliver(plain, 32870000);
        assertEquals("Hello", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("World", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
