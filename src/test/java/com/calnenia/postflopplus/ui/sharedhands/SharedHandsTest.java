/*
 * Runs the shared-hands screens against a StubServer, which the backEnd rule brings up for each
 * test; the user id is set to "me" before each test. playedGame builds a hand from the server's
 * training data. The hand is either recorded locally and shared through ShareHandActivity, or sent
 * straight through VelteNixService. openLinkAs then fetches it as user "friend", which is the step
 * that lists it among the user's shared hands. StackRecorder captures the intents of a
 * TaskStackBuilder so their order and flags can be checked. The failure tests point
 * StubServer.SERVER_PROPERTY at a port with nothing listening and check the error dialog.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import static com.calnenia.postflopplus.ui.ScreenTests.backEnd;
import static com.calnenia.postflopplus.ui.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TaskStackBuilder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.ui.HomeActivity;
import com.calnenia.postflopplus.ui.pastgames.SearchPastGamesActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.stubserver.StubServer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.game.DecisionQuality;
import app.leaderboard.LeaderboardRegistry;
import app.model2.Card;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;
import app.webservice.WebService;

/**
 * Against the stand-in server: a played hand shared from ShareHandActivity gets a link and then
 * shows in the shared hands list; the link opened from outside loads the hand for training.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedHandsTest {

    /**
     * Kept as a field so the rule can run it and listWithoutTheServerOffersARetry can restore its
     * base URL after pointing the app elsewhere.
     */
    private final StubServer server = new StubServer();
    @Rule
    public final ExternalResource backEnd = backEnd(server);

    @Before
    public void start() throws Exception {
        // played games keep their hand JSON on external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The shared hands checked below are fetched for "me", so this id must be set before any
        // hand is shared or listed.
        new LeaderboardRegistry(RuntimeEnvironment.getApplication()).setUserId("me");
    }

    /**
     * Builds one hand: hero AhKd on BTN against TsTh in the BB, flop Ks7d2c, cash SRP, stacks 100,
     * pot 5.5, table size 6, big blind 1. The spot JSON comes from the server, so this works only
     * while the backEnd rule is running.
     */
    private static PlayedGame playedGame() throws Exception {
        PlayedGame game = new PlayedGame();
        game.setCreatedOn(new Date());
        game.setSpotGuid("cash-srp-btn-vs-bb");
        // the server answers a pair of spots; a played game keeps the one played (here in position)
        game.setJson(new ObjectMapper().readTree(WebService.getData("training/create?userId=me&guid=cash-srp-btn-vs-bb")).get("ipSpot").toString());
        game.setResultType(DecisionQuality.PERFECT);
        game.setHeroCard1(Card.parse("Ah"));
        game.setHeroCard2(Card.parse("Kd"));
        game.setVillainCard1(Card.parse("Ts"));
        game.setVillainCard2(Card.parse("Th"));
        game.setBoardCard1(Card.parse("Ks"));
        game.setBoardCard2(Card.parse("7d"));
        game.setBoardCard3(Card.parse("2c"));
        game.setHeroPosition(SeatPosition.BTN);
        game.setVillainPosition(SeatPosition.BB);
        game.setIpPosition(SeatPosition.BTN);
        game.setOopPosition(SeatPosition.BB);
        game.setFormat(GameType.CASH);
        game.setType(SpotType.SRP);
        game.setStacksize(100);
        game.setPreflopStartingStacksize(100);
        game.setPot(5.5f);
        game.setTablesize(6);
        game.setBigBlind(1);
        return game;
    }

    @Test
    public void sharedHandGetsALinkAndIsListed() throws Exception {
        // Recorded locally so the past games search below can find it.
        new PerformanceRepository(RuntimeEnvironment.getApplication()).recordPlayedGame(playedGame());
        // from the past games search, as training and spot details do: ShareHandActivity with the game's id
        SearchPastGamesActivity search = Robolectric.buildActivity(SearchPastGamesActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.found_past_games_container);
        // The search fills the list to two items, and the recorded game's row is the one at
        // position 1.
        found.getLayoutManager().findViewByPosition(0).findViewById(R.id.search_button).performClick();
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        found.getLayoutManager().findViewByPosition(1).findViewById(R.id.share_hand_button).performClick();
        // ShareHandActivity is built from the Intent the search screen started, which carries the
        // game's id.
        ShareHandActivity share = Robolectric.buildActivity(ShareHandActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // content_container becomes visible once the game has loaded, and only then can the share
        // button be used.
        waitFor(() -> share.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);

        share.findViewById(R.id.external_share_hand_button).performClick();
        // peek is used rather than get so the Intent stays recorded for the next line to take.
        waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        // The started Intent is a chooser. The actual share Intent, with the text and the picture,
        // is its EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("https://webservice.example/sharehand?i="));
        // the table picture, as a PNG file the FileProvider hands out
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/*", send.getType());
        assertEquals("com.calnenia.postflopplus.fileprovider", png.getAuthority());
        // The Uri path starts with /external_cache, which stands for the external cache dir. For
        // example, "/external_cache/<name>" becomes getExternalCacheDir() + "/<name>". decodeFile
        // returns null unless that file decodes as an image.
        assertNotNull(BitmapFactory.decodeFile(share.getExternalCacheDir() + png.getPath().replace("/external_cache", "")));

        // The regex keeps only the id after "sharehand?i=", made of hex digits and dashes. (?s)
        // lets .* match across line breaks in the share text.
        openLinkAs("friend", text.replaceAll("(?s).*sharehand\\?i=([-0-9a-f]+).*", "$1"));
        SharedHandsMainActivity list = Robolectric.buildActivity(SharedHandsMainActivity.class).setup().get();
        View row = list(list, 3).getLayoutManager().findViewByPosition(1); // profile, the hand, help
        // The title is built from the shared hand's format, stack size and the two positions.
        assertEquals("CASH - 100 BB - BB vs BTN", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The blurb names the user who opened the link, here "friend" from openLinkAs.
        assertEquals("Shared with Player friend", ((TextView) row.findViewById(R.id.shared_blurb)).getText().toString());
    }

    /** The host does not start a TaskStackBuilder's stack; this keeps the intents it was given. */
    @Implements(TaskStackBuilder.class)
    public static class StackRecorder {
        /**
         * Static so the test can read it after the activity has finished. Each call replaces the
         * list rather than adding to it, so it holds the last stack built in this JVM.
         */
        static List<Intent> started = new ArrayList<>();
        @RealObject
        private TaskStackBuilder builder;

        @Implementation
        public void startActivities() {
            // The order of getIntents is the back-stack order, with index 0 at the bottom.
            started = Arrays.asList(builder.getIntents());
        }
    }

    @Test
    @Config(shadows = StackRecorder.class)
    public void externalLinkOpensTheHandForTraining() throws Exception {
        veltenix.ShareHandRequest request = new veltenix.ShareHandRequest();
        request.setUser1Id("friend");
        request.setSpotGuid("cash-srp-btn-vs-bb");
        request.setSpotJson(playedGame().getJson());
        // Shared straight through the service as "friend", without ShareHandActivity. The id it
        // returns is the one put into the link.
        String id = new veltenix.VelteNixService(RuntimeEnvironment.getApplication()).shareHandExternally(request).getId();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://webservice.example/sharehand?i=" + id));
        assertEquals(ReceiveExternalShareHandLinkActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ReceiveExternalShareHandLinkActivity activity = Robolectric.buildActivity(ReceiveExternalShareHandLinkActivity.class, link).setup().get();
        // The receiver finishes after loading the hand and starting the stack, so waiting for
        // isFinishing waits for both.
        waitFor(activity::isFinishing);
        // The loaded spot is handed to training through the static preLoadedQuickstartSpot field,
        // not through an Intent extra.
        assertNotNull(GtoTrainingActivity.preLoadedQuickstartSpot);
        assertEquals("cash-srp-btn-vs-bb", GtoTrainingActivity.preLoadedQuickstartSpot.getAvailableSpot().getGuid());
        // training opens on a new task with Home and the shared hands list under it
        assertEquals(3, StackRecorder.started.size());
        Intent home = StackRecorder.started.get(0);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the bottom Intent makes the new stack replace whatever task
        // was there before.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(SharedHandsMainActivity.class.getName(), StackRecorder.started.get(1).getComponent().getClassName());
        Intent training = StackRecorder.started.get(2);
        assertEquals(GtoTrainingActivity.class.getName(), training.getComponent().getClassName());
        assertTrue(training.getBooleanExtra(GtoTrainingActivity.BUNDLE_SHARED_HAND_MODE, false));
    }

    @Test
    public void shareWithoutTheServerShowsTheFailure() throws Exception {
        PlayedGame game = new PerformanceRepository(RuntimeEnvironment.getApplication()).recordPlayedGame(playedGame());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareHandActivity.class).putExtra(ShareHandActivity.BUNDLE_PLAYED_GAME_ID, game.getId());
        ShareHandActivity share = Robolectric.buildActivity(ShareHandActivity.class, open).setup().get();
        waitFor(() -> share.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:1"); // nothing listens there

        share.findViewById(R.id.external_share_hand_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Failed to create an external sharing link for this hand. Please try again.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.generic_message)).getText().toString());
        // The loading overlay must be hidden again after the failure, or the screen would stay
        // blocked.
        assertEquals(View.GONE, share.findViewById(R.id.full_screen_loading_container).getVisibility());
        // null: the failed share starts no chooser and no other activity.
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void listWithoutTheServerOffersARetry() throws Exception {
        // Set before the activity is built, so its first load fails and the no-connection view
        // appears.
        System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:1");
        SharedHandsMainActivity activity = Robolectric.buildActivity(SharedHandsMainActivity.class).setup().get();
        View offline = activity.findViewById(R.id.no_connection_container);
        waitFor(() -> offline.getVisibility() == View.VISIBLE);

        // Points back at the running server before the retry. Without a shared hand the list has
        // two rows.
        System.setProperty(StubServer.SERVER_PROPERTY, server.getBaseUrl());
        offline.findViewById(R.id.retry_button).performClick();
        list(activity, 2);
    }

    @Test
    public void unknownLinkShowsTheFailure() throws Exception {
        // "nothing" is not an id the server has, so loading fails.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://webservice.example/sharehand?i=nothing"));
        ReceiveExternalShareHandLinkActivity activity = Robolectric.buildActivity(ReceiveExternalShareHandLinkActivity.class, link).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Could not load shared hand. Please try again.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.generic_message)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.full_screen_loading_container).getVisibility());
    }

    /** The link opened by another user, who then becomes the hand's second player. */
    private static void openLinkAs(String userId, String id) throws Exception {
        LeaderboardRegistry registry = new LeaderboardRegistry(RuntimeEnvironment.getApplication());
        registry.setUserId(userId);
        // Fetching the detail as another user is what makes them the hand's second player.
        assertNotNull(new veltenix.VelteNixService(RuntimeEnvironment.getApplication()).fetchVelteNixDetail(id));
        // Restores "me" so later calls in the test act for the test's own user again.
        registry.setUserId("me");
    }

    /** A hand the user shared by link and a friend opened: it is listed among the user's shared hands. */
    private void shareMine() throws Exception {
        PlayedGame g = playedGame();
        // The request is built from playedGame's fields in the constructor's order, with "me" as
        // the sharing user and the current time.
        veltenix.ShareHandRequest request = new veltenix.ShareHandRequest("me", System.currentTimeMillis(), g.getSpotGuid(), g.getJson(),
                g.getHeroCard1(), g.getHeroCard2(), g.getBoardCard1(), g.getBoardCard2(), g.getBoardCard3(), null, null, g.getHeroPosition(),
                g.getVillainPosition(), g.getIpPosition(), g.getOopPosition(), g.getFormat(), g.getType(), g.getStacksize(), g.getTablesize(),
                g.getBigBlind(), g.getPot(), 0, g.getPreflopStartingStacksize(), null, null);
        // Shares the hand, then opens its link as "friend", so the hand now appears in the user's
        // shared list.
        openLinkAs("friend", new veltenix.VelteNixService(RuntimeEnvironment.getApplication()).shareHandExternally(request).getId());
    }

    /**
     * Waits until the adapter exists and holds exactly rows items, then returns the list.
     */
    private static RecyclerView list(SharedHandsMainActivity activity, int rows) throws InterruptedException {
        RecyclerView hands = activity.findViewById(R.id.shared_hands_container);
        waitFor(() -> hands.getAdapter() != null && hands.getAdapter().getItemCount() == rows);
        return hands;
    }

    @Test
    public void playASharedHandInSharedHandMode() throws Exception {
        shareMine();
        SharedHandsMainActivity activity = Robolectric.buildActivity(SharedHandsMainActivity.class).setup().get();
        // Position 1 is the shared hand, between the profile row and the help row.
        list(activity, 3).getLayoutManager().findViewByPosition(1).findViewById(R.id.play_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent training = shadowOf(activity).getNextStartedActivity();
        assertTrue(training.getBooleanExtra(GtoTrainingActivity.BUNDLE_SHARED_HAND_MODE, false));

        GtoTrainingActivity trainer = Robolectric.buildActivity(GtoTrainingActivity.class, training).setup().get();
        // The option buttons become visible once the shared spot has been dealt.
        waitFor(() -> trainer.findViewById(R.id.option_buttons_container).getVisibility() == View.VISIBLE);
        assertEquals("cash-srp-btn-vs-bb", GtoTrainingActivity.getSpot(trainer).getAvailableSpot().getGuid());
    }

    @Test
    public void deleteASharedHand() throws Exception {
        shareMine();
        SharedHandsMainActivity activity = Robolectric.buildActivity(SharedHandsMainActivity.class).setup().get();
        View row = list(activity, 3).getLayoutManager().findViewByPosition(1);
        row.findViewById(R.id.delete_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the delete's posted UI update runs before the deleted layer is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.deleted_layer).getVisibility());

        veltenix.VelteNixService service = new veltenix.VelteNixService(activity);
        // The removal on the server is polled separately from the UI, since the row changes before
        // the server is checked.
        waitFor(() -> service.fetchSharedHands("me").getSharedHands().isEmpty());
        // A fresh activity lists two rows, so the deleted hand is gone from a new load as well.
        list(Robolectric.buildActivity(SharedHandsMainActivity.class).setup().get(), 2);
    }

    @Test
    public void setTheNicknameFromTheList() throws Exception {
        SharedHandsMainActivity activity = Robolectric.buildActivity(SharedHandsMainActivity.class).setup().get();
        // Position 0 is the profile row, whose name area opens the nickname dialog.
        list(activity, 2).getLayoutManager().findViewByPosition(0).findViewById(R.id.leaderboard_profile_name_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name_field_value)).setText("Nutcracker");
        dialog.findViewById(R.id.update_nickname).performClick();

        RecyclerView hands = activity.findViewById(R.id.shared_hands_container);
        // The row may be rebound after the update, so each poll looks up position 0 again and
        // checks that it exists before reading the name.
        waitFor(() -> hands.getLayoutManager().findViewByPosition(0) != null && "Nutcracker".equals(
                ((TextView) hands.getLayoutManager().findViewByPosition(0).findViewById(R.id.leaderboard_profile_name)).getText().toString()));
    }

    @Test
    public void refreshShowsHandsSharedSince() throws Exception {
        SharedHandsMainActivity activity = Robolectric.buildActivity(SharedHandsMainActivity.class).setup().get();
        list(activity, 2);
        // The hand is shared after the list has loaded, so only the refresh can bring it into
        // view.
        shareMine();
        // clickMenuItem returns true when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_menu_refresh));
        list(activity, 3);
    }
}
