package com.calnenia.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.promotions.Promotion;
import com.calnenia.postflopplus.promotions.PromotionStatus;
import com.calnenia.postflopplus.training.SpotNode;
import com.calnenia.postflopplus.util.json.JsonHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.game.ActionNode;
import app.game.Decision;
import app.game.DecisionQuality;
import app.game.SpotData;
import app.game.SpotPair;
import app.game.SpotState;
import app.game.ValvirexNode;
import app.leaderboard2.PlayerProfile;
import app.leaderboard3.Leaderboard;
import app.valvirex.spot.BoardTexture;
import app.valvirex.spot.HandRange;
import app.valvirex.spot.ReverseLookupTables;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotCatalog;
import challenge.ChallengeListResponse;
import challenge.SubmitChallengeRequest;
import challenge.SubmitChallengeResponse;

/**
 * The stand-in back end answers the paths the app's clients call, in the shapes the app's JSON
 * classes read.
 */
public class StubServerTest {

    private static final String APP = "/app_v20/webservice/";
    private static final String SOLVER = "/postflopplus_v20/webservice/";

    private final StubServer server = new StubServer();
    private String base;

    @Before
    public void start() throws IOException {
        base = server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String call(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(path, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void availableSpotsAndFlopClassificationsLoad() throws IOException {
        SpotCatalog catalog = JsonHandler.fromJson(call("GET", APP + "training/availableSpots", null), SpotCatalog.class);
        Set<Object> formats = new HashSet<>();
        Set<Object> types = new HashSet<>();
        for (Spot spot : catalog.getSpots()) {
            formats.add(spot.getFormat());
            types.add(spot.getType());
            assertEquals(spot.getIpRangeHands().size(), spot.getInPositionRangesMapped().size());
        }
        assertTrue(formats.size() >= 2 && types.size() >= 2);

        BoardTexture[] flops = JsonHandler.fromJson(call("GET", SOLVER + "classifications/all", null), BoardTexture[].class);
        assertEquals("Ks7d2c", flops[0].getCardString());
        assertEquals("KING", flops[0].getHighCardGroup().name());
    }

    /**
     * Follows the best decision from the flop to the end of the hand, decoding every compressed
     * range on the way through res/raw/reverse_lookup_table.
     */
    @Test
    public void trainingSpotWalksToTheEnd() throws IOException {
        ReverseLookupTables table = JsonHandler.fromJson(new String(Files.readAllBytes(Paths.get("src/main/res/raw/reverse_lookup_table.json")), StandardCharsets.UTF_8), ReverseLookupTables.class);
        ReverseLookupTables tables = ReverseLookupTables.getInstance();
        tables.setReverseNashHandCodeLookupTable(table.getReverseNashHandCodeLookupTable());
        tables.setReverseCardCodeLookupTable(table.getReverseCardCodeLookupTable());
        tables.setReverseFrequencyCodeLookupTable(table.getReverseFrequencyCodeLookupTable());
        tables.setReverseHighPrecisionFrequencyCodeLookupTable(table.getReverseHighPrecisionFrequencyCodeLookupTable());

        SpotPair pair = JsonHandler.fromJson(call("GET", APP + "training/create?userId=u1&guid=cash-srp-btn-vs-bb", null), SpotPair.class);
        SpotData spot = pair.getOopSpot();
        assertEquals("BB", spot.getMetadata().getHero().getPosition().name());
        assertEquals("BB", spot.getAvailableSpot().getPlayerOutOfPosition().name());

        StringBuilder streets = new StringBuilder();
        List<SpotNode> path = spot.getPath();
        while (!path.isEmpty()) {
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
        assertEquals("FLOP TURN RIVER ", streets.toString());
    }

    private static void assertDecodes(List<HandRange> ranges) {
        assertFalse(ranges.isEmpty());
        for (HandRange range : ranges) {
            assertNotNull(range.getRangeHand());
            assertNotNull(range.getComboFrequencies().get(0).getCard1());
        }
    }

    @Test
    public void submittedChallengeShowsUpForTheFriend() throws IOException {
        SubmitChallengeResponse submitted = JsonHandler.fromJson(call("POST", APP + "challenges/submit",
                "{\"userId\":\"alice\",\"friendUserId\":\"bob\",\"spotGuid\":\"mtt-3bet-co-vs-btn\",\"positionType\":\"OOP\"}"), SubmitChallengeResponse.class);
        String challengeId = submitted.getSpotChallenge().getChallengeId();
        assertEquals("CO", JsonHandler.fromJson(submitted.getSpotJson(), SpotData.class).getMetadata().getHero().getPosition().name());

        ChallengeListResponse bob = JsonHandler.fromJson(call("GET", APP + "challenges/fetchChallenges?userId=bob", null), ChallengeListResponse.class);
        assertEquals(1, bob.getOpenChallengeResponses().size());
        assertEquals(challengeId, bob.getOpenChallengeResponses().get(0).getSpotChallenge().getChallengeId());
        assertEquals(submitted.getSpotJson(), call("GET", APP + "challenges/fetchOpenChallengeSpot?userId=bob&challengeId=" + challengeId, null));
    }

    /** The "ANY SPOT" choice sends no spot: the server deals one. */
    @Test
    public void challengeOnAnySpotGetsASpot() throws IOException {
        SubmitChallengeResponse submitted = JsonHandler.fromJson(call("POST", APP + "challenges/submit",
                JsonHandler.toJson(new SubmitChallengeRequest("alice", "bob", null, Position.IP))), SubmitChallengeResponse.class);
        assertNotNull(submitted.getSpotChallenge().getSpotGuid());
    }

    /** A user with no hands this week still gets an entry, below those who played, named by the whole id. */
    @Test
    public void userWithoutHandsThisWeekIsListed() throws IOException {
        call("GET", APP + "leaderboards/handCompleted?userId=alice&spotGuid=cash-srp-btn-vs-bb&handCompleteEloChange=5", null);
        Leaderboard weekly = JsonHandler.fromJson(call("GET", APP + "leaderboards/rotating/fetchWeekly?userId=newcomer10", null), Leaderboard.class);
        assertEquals("Player newcomer10", weekly.getPlayer().getName());
        assertEquals(2, weekly.getPlayer().getOrderedRotatingLeaderboard().getPosition());
        PlayerProfile profile = JsonHandler.fromJson(call("GET", APP + "leaderboards/profile/fetch?userId=newcomer10", null), PlayerProfile.class);
        assertEquals(0, profile.getGlobalRanking().getMonthly().getTotalHands());
    }

    @Test
    public void licenceChecksAreRefused() throws IOException {
        assertFalse("success".equals(call("GET", "/sync_v12/backdoorregistration?product=valvirex_android&serverVersionCode=1&backdoorkey=ABCD-1234", null)));
        Promotion promotion = JsonHandler.fromJson(call("GET", SOLVER + "promotions/valvirex/submitUnlockCode?c=FREE", null), Promotion.class);
        assertEquals(PromotionStatus.INVALID, promotion.getStatus());
    }

    @Test
    public void installationIsNewThenExisting() throws IOException {
        String first = call("POST", "/app_v20/registerTimeOfInstallation?token=ad-1", "");
        assertTrue(first.endsWith(",NEW"));
        assertEquals(first.replace("NEW", "EXISTING"), call("POST", "/postflopplus_v20/registerTimeOfInstallation?token=ad-1", ""));
    }
}
