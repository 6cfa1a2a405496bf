package com.calnenia.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The stand-in back end answers the paths the app's clients call, in the shapes their JSON classes
 * read.
 */
public class StubServerTest {

    private static final String APP = "/app_v20/webservice/";
    private static final String SOLVER = "/postflopplus_v20/webservice/";

    private final ObjectMapper mapper = new ObjectMapper();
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

    private JsonNode get(String path) throws IOException {
        return mapper.readTree(call("GET", path, null));
    }

    @Test
    public void availableSpotsAndFlopClassificationsLoad() throws IOException {
        JsonNode spots = get(APP + "training/availableSpots").get("spots");
        Set<String> formats = new HashSet<>();
        Set<String> types = new HashSet<>();
        for (JsonNode spot : spots) {
            formats.add(spot.get("format").asText());
            types.add(spot.get("type").asText());
            assertTrue(spot.get("inPositionRange").asText().contains(spot.get("inPositionRanges").get(0).get("h").asText()));
        }
        assertTrue(formats.size() >= 2 && types.size() >= 2);

        JsonNode flops = get(SOLVER + "classifications/all");
        assertTrue(flops.size() > 0);
        assertEquals("KING", flops.get(0).get("card1").get("d").asText());
        assertEquals("RAINBOW", flops.get(0).get("suitGroup").asText());
    }

    /**
     * Follows the best decision from the flop to the end of the hand; every compressed range on the
     * way decodes through res/raw/reverse_lookup_table.
     */
    @Test
    public void trainingSpotWalksToTheEnd() throws IOException {
        JsonNode table = mapper.readTree(Files.readAllBytes(Paths.get("src/main/res/raw/reverse_lookup_table.json")));
        JsonNode spotData = get(APP + "training/create?userId=u1&guid=cash-srp-btn-vs-bb").get("ipSpot");
        assertEquals("BTN", spotData.get("availableSpot").get("playerInPosition").asText());
        assertEquals("BTN", spotData.get("metadata").get("hero").get("position").asText());

        StringBuilder streets = new StringBuilder();
        JsonNode path = spotData.get("path");
        while (path.size() > 0) {
            JsonNode next = mapper.createArrayNode();
            for (JsonNode node : path) {
                String type = node.get("type").asText();
                if ("NEW_STREET".equals(type)) {
                    streets.append(node.get("street").asText()).append(' ');
                } else if ("VILLAIN_ACTION".equals(type)) {
                    assertDecodes(table, node.get("action").get("cAR").asText());
                } else {
                    assertEquals("HERO_CHOICE", type);
                    assertDecodes(table, node.get("wF").asText());
                    for (JsonNode decision : node.get("availableDecisions")) {
                        assertDecodes(table, decision.get("h").get("cAR").asText());
                        if ("PERFECT".equals(decision.get("decisionType").asText())) {
                            next = decision.get("path");
                        }
                    }
                }
            }
            path = next;
        }
        assertEquals("FLOP TURN RIVER ", streets.toString());
    }

    private static void assertDecodes(JsonNode table, String compressed) {
        if (compressed.isEmpty()) {
            return;
        }
        for (String entry : compressed.split("_")) {
            String[] parts = entry.split(":");
            assertEquals(entry, 2, parts.length);
            assertTrue(table.get("n").has(parts[0].substring(0, 1)));
            if (parts[0].length() > 1) {
                assertTrue(table.get("f").has(parts[0].substring(1)) || table.get("h").has(parts[0].substring(1)));
            }
            for (char code : parts[1].toCharArray()) {
                String c = String.valueOf(code);
                assertTrue(table.get("c").has(c) || table.get("f").has(c) || table.get("h").has(c));
            }
        }
    }

    @Test
    public void submittedChallengeShowsUpForTheFriend() throws IOException {
        JsonNode submitted = mapper.readTree(call("POST", APP + "challenges/submit",
                "{\"userId\":\"alice\",\"friendUserId\":\"bob\",\"spotGuid\":\"mtt-3bet-co-vs-btn\",\"positionType\":\"OOP\"}"));
        String challengeId = submitted.get("spotChallenge").get("challengeId").asText();
        assertEquals("CO", mapper.readTree(submitted.get("spotJson").asText()).get("metadata").get("hero").get("position").asText());

        JsonNode open = get(APP + "challenges/fetchChallenges?userId=bob").get("openChallengeResponses");
        assertEquals(1, open.size());
        assertEquals(challengeId, open.get(0).get("spotChallenge").get("challengeId").asText());
        assertFalse(open.get(0).get("userIsFirstPlayer").asBoolean());
        assertEquals(submitted.get("spotJson").asText(), call("GET", APP + "challenges/fetchOpenChallengeSpot?userId=bob&challengeId=" + challengeId, null));
    }

    @Test
    public void licenceChecksAreRefused() throws IOException {
        assertFalse("success".equals(call("GET", "/sync_v12/backdoorregistration?product=valvirex_android&serverVersionCode=1&backdoorkey=ABCD-1234", null)));
        assertEquals("INVALID", get(SOLVER + "promotions/valvirex/submitUnlockCode?c=FREE").get("status").asText());
    }

    @Test
    public void installationIsNewThenExisting() throws IOException {
        String first = call("POST", "/app_v20/registerTimeOfInstallation?token=ad-1", "");
        assertTrue(first.endsWith(",NEW"));
        assertEquals(first.replace("NEW", "EXISTING"), call("POST", "/postflopplus_v20/registerTimeOfInstallation?token=ad-1", ""));
    }
}
