/*
 * Feeds RemoteMessage bundles straight into the messaging service and reads back the notification
 * posted under each type's fixed id, checking which screen its tap opens and what its text says.
 * Typed messages carry a name that shows up in the text; the live-TV message also carries its
 * schedule fields. A second test hands the service a new token and polls until the leaderboard
 * registry records it as submitted, with the stub server standing in for the back end.
 */
package com.calnenia.postflopplus.cloudmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.calnenia.postflopplus.BootstrapActivity;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.challenges.ChallengeMainActivity;
import com.calnenia.postflopplus.ui.sharedhands.SharedHandsMainActivity;
import com.calnenia.postflopplus.ui.streaming.ValvirexTvActivity;
import com.calnenia.stubserver.StubServer;
import com.google.firebase.messaging.RemoteMessage;

import app.leaderboard.LeaderboardRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push message of each type is shown as its own notification opening its screen; a "general"
 * message shows nothing; a message without a type shows its own title and body. A new token is
 * posted to the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class ValvirexPlusFirebaseCloudMessagingServiceTest {

    private final StubServer server = new StubServer();
    private final ValvirexPlusFirebaseCloudMessagingService service = Robolectric.setupService(ValvirexPlusFirebaseCloudMessagingService.class);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Looks the notification up by id in the shadow NotificationManager; the result is null if
     * nothing was posted under that id.
     */
    private Notification deliver(Bundle bundle, int notificationId) {
        service.onMessageReceived(new RemoteMessage(bundle));
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(notificationId);
    }

    private static Bundle typed(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("name", "Bob");
        return bundle;
    }

    private static void assertOpens(Class<?> screen, Notification shown) {
        assertNotNull(screen.getSimpleName(), shown);
        // A content intent can hold several intents; the screen that opens is the last one.
        Intent[] intents = shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals(screen.getName(), intents[intents.length - 1].getComponent().getClassName());
    }

    @Test
    public void eachMessageTypeShowsItsNotificationOpeningItsScreen() {
        // Zero minimum days leaves the heavy discount open, the state in which the
        // loyalty_discounts message is expected to post.
        new LicenseManager(service).setMinimumDaysBeforeHeavyDiscount(0);
        long now = System.currentTimeMillis();
        Bundle tv = typed("valvirex_tv_live");
        // The stream started one minute ago and ends one hour ahead, so the current time falls
        // inside its window.
        String[][] live = {{"title", "Live now"}, {"message", "Join us"}, {"startTimeInMillisFromEpoch", String.valueOf(now - 60000)},
                {"endTimeInMillisFromEpoch", String.valueOf(now + 3600000)}, {"youtubeUrl", "https://example.org/v"}, {"channelName", "C"},
                {"youtubeChannelId", "id"}, {"longHtmlDescription", "<p>d</p>"}, {"streamingPlatformType", "youtube"}, {"twitchChannel", "t"}};
        for (String[] field : live) {
            tv.putString(field[0], field[1]);
        }

        Notification shown = deliver(typed("shared_hand"), 15000000);
        assertOpens(SharedHandsMainActivity.class, shown);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Bob"));
        shown = deliver(typed("challenge_new"), 14000000);
        assertOpens(ChallengeMainActivity.class, shown);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Bob"));
        // Spaces and upper case around the type still select the challenge screen, so the type is
        // matched after trimming and ignoring case.
        assertOpens(ChallengeMainActivity.class, deliver(typed(" CHALLENGE_COMPLETED "), 14000001));
        assertOpens(UpgradePropositionActivity.class, deliver(typed("loyalty_discounts"), 13873980));
        shown = deliver(tv, 16000000);
        assertOpens(ValvirexTvActivity.class, shown);
        assertEquals("Live now", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // A general message must add no notification, so the count before and after is compared
        // instead of looking up an id.
        int before = shadowOf(service.getSystemService(NotificationManager.class)).size();
        Bundle general = typed("general");
        general.putString("gcm.n.e", "1");
        general.putString("gcm.n.title", "Hello");
        deliver(general, 0);
        assertEquals(before, shadowOf(service.getSystemService(NotificationManager.class)).size());

        Bundle plain = new Bundle();
        plain.putString("gcm.n.e", "1");
        plain.putString("gcm.n.title", "Hello");
        plain.putString("gcm.n.body", "World");
        // Without a type, the message's own title and body are shown and the tap opens the
        // launcher's splash.
        shown = deliver(plain, 32870000);
        assertOpens(BootstrapActivity.class, shown);
        assertEquals("Hello", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("World", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void newTokenIsSubmittedToTheBackEnd() throws Exception {
        server.start(0);
        LeaderboardRegistry registry = new LeaderboardRegistry(service);
        registry.setUserId("user-1");

        service.onNewToken("token-1");

        // Submission finishes on another thread; polling up to 100 times at 50 ms waits at most
        // about 5 seconds.
        for (int i = 0; i < 100 && registry.getPushNotificationTokenSubmittedToServer().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("token-1", registry.getPushNotificationTokenSubmittedToServer());
    }
}
