package com.calnenia.postflopplus.ui.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.stubserver.StubServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.leaderboard.LeaderboardRegistry;
import app.valvirex.spot.SpotCatalog;

/**
 * The challenges screen against the stand-in server: a rival has challenged the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeMainActivityTest {

    private static final String APP = "/app_v20/webservice/";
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
    public void openTabShowsTheRivalsChallengeAndAcceptStartsIt() throws Exception {
        String spotGuid = JsonHandler.parse(SpotCatalog.class, get("training/availableSpots")).getSpots().get(0).getGuid();
        String submitted = post("challenges/submit", "{\"userId\":\"rival1\",\"friendUserId\":\"me\",\"spotGuid\":\"" + spotGuid + "\",\"positionType\":\"IP\"}");

        ChallengeMainActivity activity = Robolectric.buildActivity(ChallengeMainActivity.class).setup().get();
        waitFor(() -> ChallengeMainActivity.getAllTabsContainer(activity).getVisibility() == View.VISIBLE);

        RecyclerView open = ChallengeMainActivity.getOpenChallengesPage(activity).findViewById(R.id.challenges_container);
        RecyclerView completed = ChallengeMainActivity.getCompletedChallengesPage(activity).findViewById(R.id.challenges_container);
        assertTrue(open.getAdapter() instanceof ChallengeListAdapter);
        assertEquals(3, open.getAdapter().getItemCount()); // name card, the challenge, help card
        assertTrue(completed.getAdapter() instanceof CompletedChallengesAdapter);
        assertEquals(1, completed.getAdapter().getItemCount()); // the bottom padding only

        View row = open.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Player rival1", ((TextView) row.findViewById(R.id.first_name)).getText().toString());
        assertEquals("YOU", ((TextView) row.findViewById(R.id.second_name)).getText().toString());

        row.findViewById(R.id.action_accept).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent training = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity", training.getComponent().getClassName());
        assertNotNull(training.getStringExtra("GtoTrainingActivity.BUNDLE_CHALLENGE_ID"));
        assertTrue(submitted.contains(training.getStringExtra("GtoTrainingActivity.BUNDLE_CHALLENGE_ID")));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private String get(String path) throws IOException {
        return new String(new URL(base + APP + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + APP + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
