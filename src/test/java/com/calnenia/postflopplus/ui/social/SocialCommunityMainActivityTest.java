/*
 * Starts a StubServer before each test and stops it after, then builds SocialCommunityMainActivity
 * and waits for its list to fill. The first row's title and blurb are checked, and tapping the
 * second row must start an ACTION_VIEW Intent for that community's page.
 */
package com.calnenia.postflopplus.ui.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The community screen lists the stand-in server's communities; a tap opens the community's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialCommunityMainActivityTest {

    private final StubServer server = new StubServer();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, so tests do not clash over a fixed one.
        server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void communitiesAreListedAndOpen() throws Exception {
        SocialCommunityMainActivity activity = Robolectric.buildActivity(SocialCommunityMainActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.social_community_items_list);
        // Polls up to 300 times, 20 ms apart (about 6 seconds), and idles the main looper each
        // time so results posted from the background load reach the list. The loop stops as soon
        // as a child appears; the assertions run either way.
        for (int i = 0; i < 300 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Postflop+ Discord", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Talk spots and ranges with other players.", ((TextView) list.getChildAt(0).findViewById(R.id.blurb)).getText().toString());

        list.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://youtube.example/postflopplus", view.getDataString());
    }
}
