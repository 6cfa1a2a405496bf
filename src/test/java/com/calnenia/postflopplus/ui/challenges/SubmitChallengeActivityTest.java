/*
 * Runs SubmitChallengeActivity against a StubServer from the backEnd rule, with the local user id
 * me. Tests either open the screen bare and type a nickname, or hand it a name and user id as a
 * profile would through challengeRival. They then click send and check the field error, the
 * training Intent it starts, the challenge stored on the server, or the toast left after a failed
 * send. waitFor covers the steps that finish after loading or after a server reply.
 */
package com.calnenia.postflopplus.ui.challenges;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.stubserver.StubServer;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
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
import org.robolectric.shadows.ShadowToast;

import app.game.SpotData;
import app.leaderboard.LeaderboardRegistry;
import challenge.ChallengeListResponse;
import challenge.SpotChallenge;

/**
 * Sending a challenge by nickname through the stand-in server: oneself is refused, a rival is
 * challenged and the training screen opens on the challenge.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitChallengeActivityTest {

    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);
    private String base;

    @Before
    public void start() {
        base = server.getBaseUrl();
        new LeaderboardRegistry(RuntimeEnvironment.getApplication()).setUserId("me");
    }


    @Test
    public void selfIsRefusedAndARivalIsChallenged() throws Exception {
        // Registers display names on the server: Me for the local user, shown as the profile name,
        // and Rival for rival1, typed below as the opponent.
        name("me", "Me");
        name("rival1", "Rival");
        SubmitChallengeActivity activity = Robolectric.buildActivity(SubmitChallengeActivity.class).setup().get();
        // Waits until the content is visible and the user's own name has loaded, before any
        // typing.
        waitFor(() -> activity.findViewById(R.id.content_container).getVisibility() == View.VISIBLE
                && "Me".equals(((TextView) activity.findViewById(R.id.leaderboard_profile_name)).getText().toString()));

        AutoCompleteTextView opponent = activity.findViewById(R.id.friend_userId);
        TextInputLayout opponentLayout = activity.findViewById(R.id.friend_userId_container);
        ((Spinner) activity.findViewById(R.id.submit_challenge_option_availablespots)).setSelection(1);
        opponent.setText("Me");
        activity.findViewById(R.id.send_challenge_button).performClick();
        // The self refusal is read straight after the click with no wait, so it is decided on the
        // screen without a server reply.
        assertEquals("You cannot challenge yourself.", String.valueOf(opponentLayout.getError()));

        opponent.setText("Rival");
        activity.findViewById(R.id.send_challenge_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent training = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity", training.getComponent().getClassName());
        assertTrue(training.hasExtra("GtoTrainingActivity.BUNDLE_CHALLENGE_ID"));
        // A successful send opens training on the challenge and finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOpponentHandedInFromAProfileIsChallengedOutOfPosition() throws Exception {
        SubmitChallengeActivity activity = challengeRival();
        // The label holds two spaces before the name; the match is exact, so any change to the
        // label text breaks this check.
        assertEquals("challenging  Rival", ((TextView) activity.findViewById(R.id.prebundled_name)).getText().toString());

        activity.findViewById(R.id.spot_position_choice_oop).performClick();
        activity.findViewById(R.id.send_challenge_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent trainingIntent = shadowOf(activity).getNextStartedActivity();
        // The id passed to training must match rival1's first open challenge on the server, and
        // the OOP choice must arrive as its hero position.
        String challengeId = trainingIntent.getStringExtra(GtoTrainingActivity.BUNDLE_CHALLENGE_ID);
        ChallengeListResponse rivals = JsonHandler.parse(ChallengeListResponse.class,
                new String(new URL(base + "/app_v20/webservice/challenges/fetchChallenges?userId=rival1").openStream().readAllBytes(), StandardCharsets.UTF_8));
        SpotChallenge challenge = rivals.getOpenChallengeResponses().get(0).getSpotChallenge();
        assertEquals(challengeId, challenge.getChallengeId());
        assertEquals(Position.OOP, challenge.getHeroPositionType());

        // training on the challenge's hand, the hero out of position
        GtoTrainingActivity training = Robolectric.buildActivity(GtoTrainingActivity.class, trainingIntent).setup().get();
        // Waits for the spot to load; the hero's seat must then be the spot's out-of-position
        // player.
        waitFor(() -> GtoTrainingActivity.getSpot(training) != null);
        SpotData spot = GtoTrainingActivity.getSpot(training);
        assertEquals(spot.getAvailableSpot().getPlayerOutOfPosition(), spot.getMetadata().getHero().getPosition());
    }

    @Test
    public void aFailedSendKeepsTheScreenWithAMessage() throws Exception {
        SubmitChallengeActivity activity = challengeRival();
        // Stops the server and points the property at its old address so the send fails to
        // connect; the screen must hide its loader, show the toast and stay open.
        server.stop();
        System.setProperty(StubServer.SERVER_PROPERTY, base); // nothing listens there now
        activity.findViewById(R.id.send_challenge_button).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed to start challenge. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.full_screen_loading_container).getVisibility());
        assertFalse(activity.isFinishing());
    }

    /** The screen as the profile's challenge button starts it, ready to send. */
    private static SubmitChallengeActivity challengeRival() throws InterruptedException {
        // Starts the screen with the prebundled name and user id a profile passes, then waits
        // until send can be clicked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitChallengeActivity.class)
                .putExtra(SubmitChallengeActivity.BUNDLE_PREBUNDLED_NAME, "Rival")
                .putExtra(SubmitChallengeActivity.BUNDLE_PREBUNDLED_USERNAME, "rival1");
        SubmitChallengeActivity activity = Robolectric.buildActivity(SubmitChallengeActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.send_challenge_button).hasOnClickListeners()); // spots loaded
        return activity;
    }

    private void name(String userId, String name) throws IOException {
        // Sets a leaderboard name through the web service; the name goes into the query unencoded,
        // so it must be URL-safe text like the names used here.
        new URL(base + "/app_v20/webservice/leaderboards/updateLeaderboardName?userId=" + userId + "&name=" + name).openStream().close();
    }
}
