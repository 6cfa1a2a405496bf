package com.calnenia.stubserver;

/*
 * Stands in for the content of the app's back end (training spots, flop classifications, EQ/EV
 * lookups, community list, TV schedule): reads the stand-in server's data files under data/.
 */

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Data files are read from the class path (com/calnenia/stubserver/data/, where the build copies
 * them from stubs/).
 * <p>
 * hands/&lt;guid&gt;.json holds the hands of one spot, each a pair {ipSpot, oopSpot} of SpotData whose
 * availableSpot names only guid, hero and villain; the rest of it is filled in from
 * available_spots.json when a hand is served.
 */
final class StubData {

    private static final String RESOURCE_DIR = "/com/calnenia/stubserver/data/";

    private final ObjectMapper mapper;
    private final ObjectNode availableSpots;
    private final Map<String, ObjectNode> spotsByGuid = new LinkedHashMap<>();
    private final Map<String, ArrayNode> handsByGuid = new LinkedHashMap<>();
    private final JsonNode classifications;
    private final ObjectNode eqEv;
    private final JsonNode community;
    private final ObjectNode tvSchedule;
    private final Random random = new Random();

    StubData(ObjectMapper mapper) throws IOException {
        this.mapper = mapper;
        this.availableSpots = (ObjectNode) mapper.readTree(read("available_spots.json"));
        for (JsonNode spot : availableSpots.get("spots")) {
            String guid = spot.get("guid").asText();
            spotsByGuid.put(guid, (ObjectNode) spot);
            handsByGuid.put(guid, (ArrayNode) mapper.readTree(read("hands/" + guid + ".json")));
        }
        this.classifications = mapper.readTree(read("classifications.json"));
        this.eqEv = (ObjectNode) mapper.readTree(read("eqev.json"));
        this.community = mapper.readTree(read("community.json"));
        this.tvSchedule = (ObjectNode) mapper.readTree(read("tv_schedule.json"));
    }

    private static String read(String name) throws IOException {
        try (InputStream in = StubData.class.getResourceAsStream(RESOURCE_DIR + name)) {
            if (in == null) {
                throw new IOException("no data file " + name + " on the class path");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    ObjectNode availableSpots() {
        return availableSpots;
    }

    JsonNode classifications() {
        return classifications;
    }

    JsonNode community() {
        return community;
    }

    ObjectNode spot(String guid) {
        return spotsByGuid.get(guid);
    }

    /**
     * The live show starts at the next full hour and lasts two hours.
     */
    ObjectNode tvSchedule(long now) {
        ObjectNode schedule = tvSchedule.deepCopy();
        long hour = 3600_000L;
        long start = (now / hour + 1) * hour;
        schedule.put("startTimeInMillisFromEpoch", start);
        schedule.put("endTimeInMillisFromEpoch", start + 2 * hour);
        return schedule;
    }

    /**
     * One EQ/EV result is shipped; it is answered for every node with the ids asked for. The app
     * passes the board as f.
     */
    ObjectNode eqEv(String spotId, String preflopActionId, String nodeId) {
        ObjectNode result = eqEv.deepCopy();
        result.put("spotId", spotId);
        result.put("preflopActionId", preflopActionId);
        result.put("nodeId", nodeId);
        result.put("boardCardsStringRepresentation", preflopActionId);
        return result;
    }

    /**
     * A hand {ipSpot, oopSpot} of the spot, picked at random among those whose flop passes the
     * filter (all of them when none does). A blank guid, or the "null" that the app sends for no
     * spot, picks any spot; an unknown one gives null.
     */
    ObjectNode pickHand(String guid, Map<String, String> filter) {
        if (guid == null || guid.isEmpty() || guid.equals("null")) {
            List<String> guids = new ArrayList<>(handsByGuid.keySet());
            guid = guids.get(random.nextInt(guids.size()));
        }
        ArrayNode hands = handsByGuid.get(guid);
        if (hands == null) {
            return null;
        }
        List<JsonNode> matching = new ArrayList<>();
        for (JsonNode hand : hands) {
            if (FlopFilter.matches(hand.get("ipSpot").get("flopClassification"), filter)) {
                matching.add(hand);
            }
        }
        if (matching.isEmpty()) {
            hands.forEach(matching::add);
        }
        ObjectNode pair = matching.get(random.nextInt(matching.size())).deepCopy();
        completeSpot((ObjectNode) pair.get("ipSpot"));
        completeSpot((ObjectNode) pair.get("oopSpot"));
        return pair;
    }

    private void completeSpot(ObjectNode spotData) {
        ObjectNode stub = (ObjectNode) spotData.get("availableSpot");
        ObjectNode full = spotsByGuid.get(stub.get("guid").asText()).deepCopy();
        Iterator<Map.Entry<String, JsonNode>> fields = stub.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            full.set(field.getKey(), field.getValue());
        }
        spotData.set("availableSpot", full);
    }
}
