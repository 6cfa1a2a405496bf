package com.calnenia.postflopplus.ui.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.stubserver.StubServer;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.leaderboard.LeaderboardRegistry;

/**
 * Sending a challenge by nickname through the stand-in server: oneself is refused, a rival is
 * challenged and the training screen opens on the challenge.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitChallengeActivityTest {

    private final StubServer server = new StubServer();
    private String base;

    @Before
    public void start() throws IOException {
        base = server.start(0);
        System.setProperty(StubServer.SERVER_PROPERTY, base);
        // the database is opened first, as at start-up: its first migration gives the app a user id
        new TrainingHistoryRepository(RuntimeEnvironment.getApplication()).getCount();
        new LeaderboardRegistry(RuntimeEnvironment.getApplication()).setUserId("me");
    }

    @After
    public void stop() {
        System.clearProperty(StubServer.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void selfIsRefusedAndARivalIsChallenged() throws Exception {
        name("me", "Me");
        name("rival1", "Rival");
        SubmitChallengeActivity activity = Robolectric.buildActivity(SubmitChallengeActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.content_container).getVisibility() == View.VISIBLE
                && "Me".equals(((TextView) activity.findViewById(R.id.leaderboard_profile_name)).getText().toString()));

        AutoCompleteTextView opponent = activity.findViewById(R.id.friend_userId);
        TextInputLayout opponentLayout = activity.findViewById(R.id.friend_userId_container);
        ((Spinner) activity.findViewById(R.id.submit_challenge_option_availablespots)).setSelection(1);
        opponent.setText("Me");
        activity.findViewById(R.id.send_challenge_button).performClick();
        assertEquals("You cannot challenge yourself.", String.valueOf(opponentLayout.getError()));

        opponent.setText("Rival");
        activity.findViewById(R.id.send_challenge_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent training = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity", training.getComponent().getClassName());
        assertTrue(training.hasExtra("GtoTrainingActivity.BUNDLE_CHALLENGE_ID"));
        assertTrue(activity.isFinishing());
    }

    private void name(String userId, String name) throws IOException {
        new URL(base + "/app_v20/webservice/leaderboards/updateLeaderboardName?userId=" + userId + "&name=" + name).openStream().close();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
