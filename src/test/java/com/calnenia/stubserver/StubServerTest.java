/*
 * Runs the app's own client classes against a StubServer that is started before each test and
 * stopped after it. Between them, the tests cover spot and flop loading, walking a training spot
 * to the end of the hand, challenge submission and listing, the weekly leaderboard and profile,
 * and licence and promotion keys. Several tests set the user id in LeaderboardRegistry before
 * calling clients. JUnit makes a new instance for each test method, so each test gets its own
 * server object.
 */
package com.calnenia.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.promotions.PromotionService;
import com.calnenia.postflopplus.server.FeedBabyServerBroker;
import com.calnenia.postflopplus.training.SpotNode;
import com.calnenia.postflopplus.training.gto.TrainingSpotLoader;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.ActionNode;
import app.game.Decision;
import app.game.DecisionQuality;
import app.game.SpotData;
import app.game.SpotState;
import app.game.ValvirexNode;
import app.leaderboard.HandCompletedReporter;
import app.leaderboard.LeaderboardRegistry;
import app.leaderboard2.LeaderboardApi;
import app.leaderboard3.Leaderboard;
import app.leaderboard3.LeaderboardClient;
import app.valvirex.spot.BoardTexture;
import app.valvirex.spot.FlopClassificationRepository;
import app.valvirex.spot.HandRange;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotLoader;
import challenge.ChallengeListResponse;
import challenge.ChallengeService;
import challenge.SubmitChallengeRequest;
import challenge.SubmitChallengeResponse;

/** The app's own clients, pointed at the stand-in back end, get and read what they ask for. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    /**
     * A new instance is created per test method, so no server object is shared between tests.
     */
    private final StubServer server = new StubServer();
    private Context context;

    @Before
    public void start() throws IOException {
        server.start(0);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void availableSpotsAndFlopClassificationsLoad() {
        // Sets collect the distinct formats and types, so the assertion below needs at least two
        // different values of each across all spots.
        Set<Object> formats = new HashSet<>();
        Set<Object> types = new HashSet<>();
        for (Spot spot : new SpotLoader(context).getAvailableSpots().getSpots()) {
            formats.add(spot.getFormat());
            types.add(spot.getType());
            // For each spot, the number of in-position range hands must match the number of mapped
            // in-position ranges.
            assertEquals(spot.getIpRangeHands().size(), spot.getInPositionRangesMapped().size());
        }
        assertTrue(formats.size() >= 2 && types.size() >= 2);

        BoardTexture flop = new FlopClassificationRepository(context).getAllFlopClassifications().get(0);
        assertEquals("Ks7d2c", flop.getCardString());
        assertEquals("KING", flop.getHighCardGroup().name());
    }

    /**
     * Follows the best decision from the flop to the end of the hand, decoding every compressed
     * range on the way through res/raw/reverse_lookup_table.
     */
    @Test
    public void trainingSpotWalksToTheEnd() {
        new LeaderboardRegistry(context).setUserId("u1");
        // The spot is asked for with the hero out of position. The assertions expect the hero to
        // be BB and the available spot's out-of-position player to be BB too.
        SpotData spot = new TrainingSpotLoader(context).fetchTrainingSpot("cash-srp-btn-vs-bb", Position.OOP, null);
        assertEquals("BB", spot.getMetadata().getHero().getPosition().name());
        assertEquals("BB", spot.getAvailableSpot().getPlayerOutOfPosition().name());

        StringBuilder streets = new StringBuilder();
        List<SpotNode> path = spot.getPath();
        // The loop walks one level of nodes at a time. SpotState nodes add their street,
        // ValvirexNode actions must decode, and an ActionNode's PERFECT decision supplies the next
        // level. If several decisions are PERFECT, the last one found wins.
        while (!path.isEmpty()) {
            // This defaults to empty, so a level without any PERFECT decision ends the walk.
            List<SpotNode> next = List.of();
            for (SpotNode node : path) {
                if (node instanceof SpotState) {
                    streets.append(((SpotState) node).getStreet()).append(' ');
                } else if (node instanceof ValvirexNode) {
                    assertDecodes(((ValvirexNode) node).getAction().parseActionRanges());
                } else {
                    ActionNode choice = (ActionNode) node;
                    assertFalse(choice.getWeightedFrequency().getHoleCardWeightedFrequencies().isEmpty());
                    for (Decision decision : choice.getAvailableDecisions()) {
                        if (decision.getDecisionType() == DecisionQuality.PERFECT) {
                            assertDecodes(decision.getHeroAction().parseActionRanges());
                            next = decision.getPath();
                        }
                    }
                }
            }
            path = next;
        }
        // Every street is appended with a trailing space, so three streets give "FLOP TURN RIVER "
        // with a space at the end.
        assertEquals("FLOP TURN RIVER ", streets.toString());
    }

    /**
     * Requires at least one range. Each range must have a hand, and its first combo frequency must
     * have a first card.
     */
    private static void assertDecodes(List<HandRange> ranges) {
        assertFalse(ranges.isEmpty());
        for (HandRange range : ranges) {
            assertNotNull(range.getRangeHand());
            assertNotNull(range.getComboFrequencies().get(0).getCard1());
        }
    }

    @Test
    public void submittedChallengeShowsUpForTheFriend() throws Exception {
        ChallengeService challenges = new ChallengeService(context);
        // Alice challenges Bob on a named spot with the hero out of position. The assertion below
        // expects the hero seat for this spot to be CO.
        SubmitChallengeResponse submitted = challenges.submitChallenge(new SubmitChallengeRequest("alice", "bob", "mtt-3bet-co-vs-btn", Position.OOP));
        String challengeId = submitted.getSpotChallenge().getChallengeId();
        assertEquals("CO", submitted.getSpot().getMetadata().getHero().getPosition().name());

        // From Bob's side, exactly one open challenge is expected: the one just submitted, with
        // the same id. The spot fetched for it must return the same JSON that the submit call gave
        // back.
        ChallengeListResponse bob = challenges.getChallenges("bob");
        assertEquals(1, bob.getOpenChallengeResponses().size());
        assertEquals(challengeId, bob.getOpenChallengeResponses().get(0).getSpotChallenge().getChallengeId());
        assertEquals(submitted.getSpotJson(), challenges.getOpenChallengeSpot("bob", challengeId).getRawJson());
    }

    /** The "ANY SPOT" choice sends no spot: the server deals one. */
    @Test
    public void challengeOnAnySpotGetsASpot() throws Exception {
        // Passing null as the spot id still produces a challenge whose spot guid is set.
        SubmitChallengeResponse submitted = new ChallengeService(context).submitChallenge(new SubmitChallengeRequest("alice", "bob", null, Position.IP));
        assertNotNull(submitted.getSpotChallenge().getSpotGuid());
    }

    /** A user with no hands this week still gets an entry, below those who played, named by the whole id. */
    @Test
    public void userWithoutHandsThisWeekIsListed() {
        LeaderboardRegistry registry = new LeaderboardRegistry(context);
        registry.setUserId("alice");
        // Alice reports a hand first, so that someone with hands is on the weekly board ahead of
        // the user who has none.
        new HandCompletedReporter(context).reportHandCompleted(DecisionQuality.PERFECT, "cash-srp-btn-vs-bb", 5, 0, 0, 0, 1, null);

        registry.setUserId("newcomer10");
        Leaderboard weekly = new LeaderboardClient(context).fetchLeaderboard("leaderboards/rotating/fetchWeekly");
        assertEquals("Player newcomer10", weekly.getPlayer().getName());
        // The newcomer with no hands is placed second, behind Alice. The name is built from the
        // full id, and the monthly total of hands is zero.
        assertEquals(2, weekly.getPlayer().getOrderedRotatingLeaderboard().getPosition());
        assertEquals(0, new LeaderboardApi(context).fetchProfile("newcomer10").getGlobalRanking().getMonthly().getTotalHands());
    }

    @Test
    public void licenceChecksAreRefused() {
        // Registering a backdoor key returns false, and registering a promotion key returns null.
        assertFalse(new FeedBabyServerBroker(context).registerBackdoorKey("ABCD-1234"));
        assertNull(new PromotionService(context).registerPromotionKey("FREE"));
    }
}
