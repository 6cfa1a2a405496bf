package com.calnenia.postflopplus.ui.sharedhands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.stubserver.StubServer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private final StubServer server = new StubServer();

    @Before
    public void start() throws Exception {
        server.start(0);
        // played games keep their hand JSON on external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the database is opened first, as at start-up
        new TrainingHistoryRepository(RuntimeEnvironment.getApplication()).getCount();
        new LeaderboardRegistry(RuntimeEnvironment.getApplication()).setUserId("me");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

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
        PlayedGame game = new PerformanceRepository(RuntimeEnvironment.getApplication()).recordPlayedGame(playedGame());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareHandActivity.class).putExtra(ShareHandActivity.BUNDLE_PLAYED_GAME_ID, game.getId());
        ShareHandActivity share = Robolectric.buildActivity(ShareHandActivity.class, open).setup().get();
        waitFor(() -> share.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);

        share.findViewById(R.id.external_share_hand_button).performClick();
        waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("?i="));

        SharedHandsMainActivity list = Robolectric.buildActivity(SharedHandsMainActivity.class).setup().get();
        RecyclerView hands = list.findViewById(R.id.shared_hands_container);
        waitFor(() -> hands.getAdapter() != null && hands.getAdapter().getItemCount() == 3); // profile, the hand, help
        View row = hands.getLayoutManager().findViewByPosition(1);
        assertEquals("CASH - 100 BB - BB vs BTN", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.shared_blurb)).getText().toString().startsWith("Shared with"));
    }

    @Test
    public void externalLinkOpensTheHandForTraining() throws Exception {
        veltenix.ShareHandRequest request = new veltenix.ShareHandRequest();
        request.setUser1Id("friend");
        request.setSpotGuid("cash-srp-btn-vs-bb");
        request.setSpotJson(playedGame().getJson());
        String id = new veltenix.VelteNixService(RuntimeEnvironment.getApplication()).shareHandExternally(request).getId();

        GtoTrainingActivity.preLoadedQuickstartSpot = null;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://webservice.example/sharehand?i=" + id));
        ReceiveExternalShareHandLinkActivity activity = Robolectric.buildActivity(ReceiveExternalShareHandLinkActivity.class, link).setup().get();
        waitFor(activity::isFinishing);
        assertNotNull(GtoTrainingActivity.preLoadedQuickstartSpot);
        assertEquals("cash-srp-btn-vs-bb", GtoTrainingActivity.preLoadedQuickstartSpot.getAvailableSpot().getGuid());
    }
}
