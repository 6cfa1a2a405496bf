/*
 * Runs ChallengeMainActivity against a StubServer managed by the backEnd rule, with the local user
 * id set to me. Each test first sets up server state through the same web service the app uses,
 * with get and post on base plus the APP path, then builds the screen, waits until the tab
 * container is visible and reads the RecyclerView adapters of the open, completed and pending
 * pages. Row clicks are followed by waitFor, because the starts and server changes they cause
 * happen after the click, and the Intents are then taken from the activity's shadow.
 */
package com.calnenia.postflopplus.ui.challenges;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.playToTheEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.stubserver.StubServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.leaderboard.LeaderboardRegistry;
import challenge.SubmitChallengeResponse;
import app.valvirex.spot.SpotCatalog;

/**
 * The challenges screen against the stand-in server: a rival has challenged the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeMainActivityTest {

    /**
     * Path prefix of the web service; get and post both append it to base.
     */
    private static final String APP = "/app_v20/webservice/";
    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);
    private String base;

    @Before
    public void start() {
        // JUnit runs @Before inside the rule, so the rule's before step has already run when the
        // server's base URL is read.
        base = server.getBaseUrl();
        // Makes the local user me, the user every challenge below is sent to or from.
        new LeaderboardRegistry(RuntimeEnvironment.getApplication()).setUserId("me");
    }


    @Test
    public void openTabShowsTheRivalsChallengeAndAcceptStartsIt() throws Exception {
        // The first spot from the server's catalogue gives a guid that exists there, so the
        // submitted challenge names a real spot.
        String spotGuid = JsonHandler.parse(SpotCatalog.class, get("training/availableSpots")).getSpots().get(0).getGuid();
        // The response body is kept so that the challenge id accept hands to training can be found
        // in it.
        String submitted = post(base, "challenges/submit", "{\"userId\":\"rival1\",\"friendUserId\":\"me\",\"spotGuid\":\"" + spotGuid + "\",\"positionType\":\"IP\"}");

        ChallengeMainActivity activity = Robolectric.buildActivity(ChallengeMainActivity.class).setup().get();
        waitFor(() -> ChallengeMainActivity.getAllTabsContainer(activity).getVisibility() == View.VISIBLE);

        RecyclerView open = ChallengeMainActivity.getOpenChallengesPage(activity).findViewById(R.id.challenges_container);
        RecyclerView completed = ChallengeMainActivity.getCompletedChallengesPage(activity).findViewById(R.id.challenges_container);
        assertTrue(open.getAdapter() instanceof ChallengeListAdapter);
        assertEquals(3, open.getAdapter().getItemCount()); // name card, the challenge, help card
        assertTrue(completed.getAdapter() instanceof CompletedChallengesAdapter);
        assertEquals(1, completed.getAdapter().getItemCount()); // the bottom padding only

        // Row 1 is the challenge; row 0 is the name card.
        View row = open.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Player rival1", ((TextView) row.findViewById(R.id.first_name)).getText().toString());
        assertEquals("YOU", ((TextView) row.findViewById(R.id.second_name)).getText().toString());

        row.findViewById(R.id.action_accept).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent training = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity", training.getComponent().getClassName());
        assertNotNull(training.getStringExtra("GtoTrainingActivity.BUNDLE_CHALLENGE_ID"));
        // The id handed to training must be one the submit response contains.
        assertTrue(submitted.contains(training.getStringExtra("GtoTrainingActivity.BUNDLE_CHALLENGE_ID")));
    }

    @Test
    public void anAcceptedChallengeIsPlayedReportedCompletedAndRematched() throws Exception {
        String spotGuid = JsonHandler.parse(SpotCatalog.class, get("training/availableSpots")).getSpots().get(0).getGuid();
        String challengeId = JsonHandler.parse(SubmitChallengeResponse.class, post(base, "challenges/submit",
                "{\"userId\":\"rival1\",\"friendUserId\":\"me\",\"spotGuid\":\"" + spotGuid + "\"}")).getSpotChallenge().getChallengeId();
        get("leaderboards/handCompleted?userId=rival1&handCompleteEloChange=-500&handCompleteResultType=BLUNDER&challengeId=" + challengeId);
        ChallengeMainActivity activity = Robolectric.buildActivity(ChallengeMainActivity.class).setup().get();
        waitFor(() -> ChallengeMainActivity.getAllTabsContainer(activity).getVisibility() == View.VISIBLE);
        RecyclerView open = ChallengeMainActivity.getOpenChallengesPage(activity).findViewById(R.id.challenges_container);
        open.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action_accept).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // the challenge's hand in training, to the end: its result goes to the back end
        GtoTrainingActivity training = Robolectric.buildActivity(GtoTrainingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Built from the Intent accept started; playToTheEnd is given the first option button as
        // the answer to pick.
        playToTheEnd(training, t -> t.getOptionButtons().get(0));
        assertEquals(spotGuid, GtoTrainingActivity.getSpot(training).getAvailableSpot().getGuid());
        // the hand also reaches the leaderboards (HandCompletedReporter)
        waitFor(() -> get("leaderboards/getEloLeaderboard?userId=me").contains("\"player\":{\"userId\":\"me\""));

        // clickMenuItem returns true only when the activity handled the item; refresh reloads the
        // tabs, so the wait below is needed again.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_menu_refresh));
        waitFor(() -> ChallengeMainActivity.getAllTabsContainer(activity).getVisibility() == View.VISIBLE);
        RecyclerView completed = ChallengeMainActivity.getCompletedChallengesPage(activity).findViewById(R.id.challenges_container);
        // The played challenge has left the open page and sits in completed, next to the bottom
        // padding counted as one item earlier.
        assertEquals(2, open.getAdapter().getItemCount()); // name and help cards only
        assertEquals(2, completed.getAdapter().getItemCount());
        View row = completed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("-500", ((TextView) row.findViewById(R.id.first_result_elo)).getText().toString());

        row.findViewById(R.id.challenges_home_card).performClick();
        // Tapping the completed card opens the rival's profile by user id.
        assertEquals("rival1", shadowOf(activity).getNextStartedActivity().getStringExtra("LeaderboardProfileActivity.BUNDLE_USER_ID"));

        row.findViewById(R.id.action_rematch).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Rematch sends a new challenge and opens training on it; its id showing up in rival1's
        // fetch proves it went to the rival.
        String rematchId = shadowOf(activity).getNextStartedActivity().getStringExtra(GtoTrainingActivity.BUNDLE_CHALLENGE_ID);
        assertTrue(get("challenges/fetchChallenges?userId=rival1").contains(rematchId));
    }

    @Test
    public void pendingTabListsTheSentChallengeAndRejectDropsAnOpenOne() throws Exception {
        // One challenge sent by me to rival2 fills the pending page; one from rival1 to me fills
        // the open page for the reject check.
        post(base, "challenges/submit", "{\"userId\":\"me\",\"friendUserId\":\"rival2\"}");
        post(base, "challenges/submit", "{\"userId\":\"rival1\",\"friendUserId\":\"me\"}");
        ChallengeMainActivity activity = Robolectric.buildActivity(ChallengeMainActivity.class).setup().get();
        waitFor(() -> ChallengeMainActivity.getAllTabsContainer(activity).getVisibility() == View.VISIBLE);
        RecyclerView pending = ChallengeMainActivity.getSubmittedPage(activity).findViewById(R.id.challenges_container);
        assertEquals(2, pending.getAdapter().getItemCount()); // the challenge, help card
        assertEquals("Player rival2", ((TextView) pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.second_name)).getText().toString());

        RecyclerView open = ChallengeMainActivity.getOpenChallengesPage(activity).findViewById(R.id.challenges_container);
        View row = open.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.action_reject).performClick();
        // The rejected layer shows as soon as the button is clicked, while the server's removal
        // arrives later, so that is polled until my open responses are empty.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rejected_layer).getVisibility());
        waitFor(() -> get("challenges/fetchChallenges?userId=me").contains("\"openChallengeResponses\":[]"));
    }

    private String get(String path) {
        // Reads the whole body of a GET as UTF-8 and rethrows I/O failures unchecked, so callers
        // need no throws clause or try block.
        try {
            return new String(new URL(base + APP + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String post(String base, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + APP + path).openConnection();
        // setDoOutput makes HttpURLConnection send the body as a POST once the output stream is
        // opened; the stream is closed before reading, and getInputStream throws IOException for
        // an error status, so a refused submit fails the test.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
