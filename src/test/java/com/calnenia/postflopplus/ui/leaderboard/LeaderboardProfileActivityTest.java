/*
 * Opens LeaderboardProfileActivity with an Intent naming a user id and checks what its
 * RecyclerView shows, after seeding a local StubServer with completed hands and, for the second
 * test, a challenge. The own-profile test takes the nickname dialog from rejected blank input to
 * an accepted name; the other-profile test checks the head-to-head block, then that the spot row
 * and the challenge button each start the expected activity with the expected extras. Loads run
 * asynchronously, so each test polls with waitFor before reading views.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.text;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.challenges.ChallengeMainActivityTest;
import com.calnenia.postflopplus.ui.challenges.SubmitChallengeActivity;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;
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
import org.robolectric.shadows.ShadowDialog;

import app.leaderboard.LeaderboardRegistry;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotCatalog;
import challenge.SubmitChallengeResponse;

/**
 * The user's own leaderboard profile through the stand-in server: its global rank, and a new
 * nickname entered in the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardProfileActivityTest {

    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);
    private String base;

    @Before
    public void start() {
        base = server.getBaseUrl();
        // Makes "me" the current user, so a profile opened for "me" is the user's own and shows
        // the edit icon.
        new LeaderboardRegistry(RuntimeEnvironment.getApplication()).setUserId("me");
    }


    @Test
    public void ownProfileShowsTheRankAndTakesANewNickname() throws Exception {
        // rival1 at Elo 1900 and me at 1500 put me second, which the global badge reads as "2nd
        // GLOBAL".
        new URL(base + "/app_v20/webservice/leaderboards/handCompleted?userId=rival1&elo=1900&totalHands=40&handCompleteEloChange=12").openStream().close();
        new URL(base + "/app_v20/webservice/leaderboards/handCompleted?userId=me&elo=1500&totalHands=20&handCompleteEloChange=7").openStream().close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderboardProfileActivity.class)
                .putExtra("LeaderboardProfileActivity.BUNDLE_USER_ID", "me");
        LeaderboardProfileActivity activity = Robolectric.buildActivity(LeaderboardProfileActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.leaderboard_profile_recycler_view);
        // The condition checks the name as well as the row count, so the assertions run only once
        // the first row is bound to me.
        waitFor(() -> list.getChildCount() > 0 && "Player me".equals(text(list.getChildAt(0), R.id.leaderboard_profile_name)));

        View general = list.getChildAt(0);
        assertEquals("2nd GLOBAL", text(general.findViewById(R.id.global_all_time_container), R.id.leaderboard_profile_global_badge_position));
        assertEquals("1500 ELO", text(general.findViewById(R.id.global_all_time_container), R.id.leaderboard_profile_global_badge_position_elo));
        assertEquals(View.VISIBLE, general.findViewById(R.id.leaderboard_profile_name_edit_icon).getVisibility());

        // Clicking the name container opens the nickname dialog, which getLatestDialog then picks
        // up.
        general.findViewById(R.id.leaderboard_profile_name_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name_field_value)).setText(" ");
        // A single space is rejected with the error below and the dialog stays open, so
        // whitespace-only input counts as no nickname.
        dialog.findViewById(R.id.update_nickname).performClick();
        assertEquals("Please enter a nickname.", String.valueOf(((TextInputLayout) dialog.findViewById(R.id.name_field_layout)).getError()));
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.name_field_value)).setText("Ace & King");
        // A valid name closes the dialog, and the first row is rebound with it; the "&" shows such
        // characters pass through unchanged.
        dialog.findViewById(R.id.update_nickname).performClick();
        waitFor(() -> list.getChildCount() > 0 && "Ace & King".equals(text(list.getChildAt(0), R.id.leaderboard_profile_name)));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anotherPlayersProfileShowsTheHeadToHeadOpensItsSpotsAndChallengesThem() throws Exception {
        // Uses the guid of the first spot the server lists, so the test does not depend on a fixed
        // spot.
        String spotGuid = JsonHandler.parse(SpotCatalog.class, get("training/availableSpots")).getSpots().get(0).getGuid();
        // rival1 challenges me on that spot, and both then complete a hand on it under the
        // challenge id; the test expects these results to show as 1 in the head-to-head loss
        // field.
        String challengeId = JsonHandler.parse(SubmitChallengeResponse.class, ChallengeMainActivityTest.post(base,
                "challenges/submit", "{\"userId\":\"rival1\",\"friendUserId\":\"me\",\"spotGuid\":\"" + spotGuid + "\"}"))
                .getSpotChallenge().getChallengeId();
        get("leaderboards/handCompleted?userId=rival1&elo=1600&spotGuid=" + spotGuid + "&spotTotalHands=1&spotTotalEloChange=12&handCompleteEloChange=12&challengeId=" + challengeId);
        get("leaderboards/handCompleted?userId=me&elo=1500&spotGuid=" + spotGuid + "&spotTotalHands=1&spotTotalEloChange=5&handCompleteEloChange=5&challengeId=" + challengeId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderboardProfileActivity.class)
                .putExtra("LeaderboardProfileActivity.BUNDLE_USER_ID", "rival1");
        LeaderboardProfileActivity activity = Robolectric.buildActivity(LeaderboardProfileActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.leaderboard_profile_recycler_view);
        // Waits only for the adapter, then expects two items: the general card and one spot row.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        View general = list.getChildAt(0);
        assertEquals(View.VISIBLE, general.findViewById(R.id.head_to_head_container).getVisibility());
        assertEquals("1", text(general, R.id.leaderboard_profile_head_to_head_scores_loss));
        assertEquals("Player rival1", text(general, R.id.leaderboard_profile_head_to_head_names_opponent));

        // Scrolls and then idles the main looper so the RecyclerView lays out position 1; without
        // that findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View spotRow = list.findViewHolderForAdapterPosition(1).itemView;
        spotRow.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The spot travels as a Serializable extra, and its guid must match the one challenged.
        assertEquals(spotGuid, ((Spot) detail.getSerializableExtra(SpotDetailActivity.BUNDLE_AVAILABLE_SPOT)).getGuid());

        // The challenge button passes both the user id and the display name to
        // SubmitChallengeActivity.
        general.findViewById(R.id.challenge_button).performClick();
        Intent submit = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitChallengeActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("rival1", submit.getStringExtra(SubmitChallengeActivity.BUNDLE_PREBUNDLED_USERNAME));
        assertEquals("Player rival1", submit.getStringExtra(SubmitChallengeActivity.BUNDLE_PREBUNDLED_NAME));
    }

    /**
     * Sends a GET under /app_v20/webservice/ and decodes the whole response body as UTF-8.
     */
    private String get(String path) throws IOException {
        return new String(new URL(base + "/app_v20/webservice/" + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
