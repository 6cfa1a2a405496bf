package com.calnenia.stubserver;

/*
 * Stands in for the app's back end: app.webservice.WebService (https://webservice.example/app_v20/...),
 * broker.ValvirexPlusServerBroker (https://solver-service.example/postflopplus_v20/...) and the key
 * registration of server.FeedBabyServerBroker and ui.backdoor.KeyValidationThread
 * (.../sync_v12/backdoorregistration). A plain HTTP server on 127.0.0.1; the app reaches it when the
 * system property valvirex.server holds its base URL, which start() sets.
 */

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves both prefixes, /app_v20/webservice/&lt;path&gt; and /postflopplus_v20/webservice/&lt;path&gt;,
 * plus /&lt;prefix&gt;/registerTimeOfInstallation and /sync_v12/backdoorregistration. Another server
 * version in the prefix is answered 403 with the incompatible-version code, as the clients expect.
 * Licence checks (the key registration and promotion unlock codes) are always refused.
 * <p>
 * Tests: {@code String base = server.start(0); ... server.stop();}. Command line:
 * {@code java -cp target/classes com.calnenia.stubserver.StubServer [port]}.
 */
public final class StubServer {

    public static final String SERVER_PROPERTY = "valvirex.server";
    static final int SERVER_VERSION = 20;
    static final String INCOMPATIBLE_VERSION_CODE = "9001";

    private static final Pattern WEBSERVICE_PATH = Pattern.compile("^/[a-z]+_v(\\d+)/webservice/(.+)$");
    private static final Pattern REGISTER_TIME_PATH = Pattern.compile("^/[a-z]+_v(\\d+)/registerTimeOfInstallation$");
    private static final String BACKDOOR_PATH = "/sync_v12/backdoorregistration";

    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private HttpServer server;
    private ExecutorService executor;
    private StubData data;
    private StubStore store;
    private String baseUrl;

    /**
     * Starts on 127.0.0.1 at the port (0 for any free one), points the app at it through the
     * system property valvirex.server, and returns the base URL, e.g. http://127.0.0.1:8080.
     */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        data = new StubData(mapper);
        store = new StubStore(mapper, data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(SERVER_PROPERTY, baseUrl);
        return baseUrl;
    }

    public String start() throws IOException {
        return start(0);
    }

    /** Stops the server and clears valvirex.server if it still points here; the stored state is dropped. */
    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdown();
        server = null;
        if (baseUrl.equals(System.getProperty(SERVER_PROPERTY))) {
            System.clearProperty(SERVER_PROPERTY);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String base = new StubServer().start(port);
        System.out.println("Stand-in back end listening at " + base + " (set -D" + SERVER_PROPERTY + "=" + base + " for the app)");
    }

    /** An answer: status, content type and body. */
    private static final class Reply {
        final int status;
        final String type;
        final String body;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Reply json(Object value) throws IOException {
        if (value == null) {
            return new Reply(404, "text/plain", "not found");
        }
        String body = value instanceof String ? (String) value : mapper.writeValueAsString(value);
        return new Reply(200, "application/json; charset=UTF-8", body);
    }

    private static Reply text(String body) {
        return new Reply(200, "text/plain; charset=UTF-8", body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("application/x-www-form-urlencoded".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
                query.putAll(parseQuery(body));
            }
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query, body);
        } catch (RuntimeException | IOException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private Reply route(String method, String path, Map<String, String> q, String body) throws IOException {
        long now = System.currentTimeMillis();
        if (BACKDOOR_PATH.equals(path)) {
            // Key registration is a licence check: refused whatever the key.
            return text("refused");
        }
        Matcher register = REGISTER_TIME_PATH.matcher(path);
        if (register.matches()) {
            if (Integer.parseInt(register.group(1)) != SERVER_VERSION) {
                return new Reply(403, "text/plain", INCOMPATIBLE_VERSION_CODE);
            }
            String token = q.get("token");
            return token == null || token.isEmpty() ? new Reply(400, "text/plain", "no token") : text(store.registerInstallation(token, now));
        }
        Matcher service = WEBSERVICE_PATH.matcher(path);
        if (!service.matches()) {
            return new Reply(404, "text/plain", "not found");
        }
        if (Integer.parseInt(service.group(1)) != SERVER_VERSION) {
            return new Reply(403, "text/plain", INCOMPATIBLE_VERSION_CODE);
        }
        String userId = q.getOrDefault("userId", "");
        switch (service.group(2)) {
            case "training/availableSpots":
                return json(data.availableSpots());
            case "classifications/all":
                return json(data.classifications());
            case "training/create":
            case "offline/android/training/create":
                return json(data.pickHand(q.get("guid"), q));
            case "training/gto/eqev/lookup":
                return json(data.eqEv(q.get("s"), q.get("f"), q.get("n")));
            case "social/community/all/android":
                return json(data.community());
            case "tv/fetchLiveSchedule":
                return json(data.tvSchedule(now));
            case "users/device/submit":
                store.submitDevice(mapper.readTree(body));
                return text("OK");
            case "users/profile":
                return json(store.userProfile(userId));
            case "users/profiles/all":
                return json(store.userProfiles());
            case "promotions/valvirex/submitUnlockCode":
                // Promotion codes are a licence check: no promotion is linked to any code.
                return new Reply(404, "text/plain", "no promotion");
            case "leaderboards/updateLeaderboardName":
                store.updateName(userId, q.getOrDefault("name", ""));
                return text("OK");
            case "leaderboards/updateEloLeaderboard":
                store.updateElo(userId, StubStore.num(q, "totalHands"), StubStore.num(q, "elo"), StubStore.num(q, "countOfPerfect"),
                        StubStore.num(q, "countOfOk"), StubStore.num(q, "countOfMistakeOrBlunder"));
                return text("OK");
            case "leaderboards/getEloLeaderboard":
                return json(store.eloLeaderboard(userId));
            case "leaderboards/spots/updateScore":
                store.updateSpotScore(userId, q.get("spotGuid"), StubStore.num(q, "totalHands"), StubStore.num(q, "eloChange"),
                        StubStore.num(q, "countOfPerfect"), StubStore.num(q, "countOfOk"), StubStore.num(q, "countOfMistake"), StubStore.num(q, "countOfBlunder"));
                return text("OK");
            case "leaderboards/spots/getLeaderboard":
                return json(store.spotLeaderboard(userId, q.get("spotGuid")));
            case "leaderboards/handCompleted":
                store.handCompleted(q, now);
                return text("OK");
            case "leaderboards/profile/fetch":
                return json(store.leaderboardProfile(userId, q.get("callerId"), now));
            case "leaderboards/rotating/fetchWeekly":
                return json(store.rotatingLeaderboard(true, userId, q.get("spotGuid"), now));
            case "leaderboards/rotating/fetchMonthly":
                return json(store.rotatingLeaderboard(false, userId, q.get("spotGuid"), now));
            case "challenges/submit":
                return json(store.submitChallenge(mapper.readTree(body), now));
            case "challenges/fetchChallenges":
                return json(store.fetchChallenges(userId));
            case "challenges/fetchOpenChallengeSpot":
                return json(store.challengeSpot(userId, q.get("challengeId")));
            case "challenges/rejectChallenges":
                store.rejectChallenge(userId, q.get("challengeId"));
                return text("OK");
            case "sharehand/submit":
                store.submitSharedHand(mapper.readTree(body));
                return text("OK");
            case "sharehand/getAll":
                return json(store.sharedHands(userId));
            case "sharehand/getSpot":
                return json(store.sharedHandSpot(userId, q.get("velteNixId")));
            case "sharehand/delete":
                store.deleteSharedHand(userId, q.get("shareHandId"));
                return text("OK");
            case "sharehand/external/submit":
                return json(store.submitExternalShare(mapper.readTree(body)));
            case "sharehand/external/fetch":
                return json(store.externalShare(q.get("externalVelteNixId"), userId));
            default:
                return new Reply(404, "text/plain", "not found");
        }
    }
}
