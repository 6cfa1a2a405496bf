/*
 * Keeps every piece of back-end state in memory, in maps and lists that live only as long as this
 * object. Each handCompleted call replaces the player's stored all-time and per-spot totals,
 * appends a timestamped hand, and fills in the player's challenge result when a known challenge id
 * comes with it. The all-time, per-spot, weekly and monthly leaderboards and the profiles are all
 * rebuilt from those collections on every request, with weeks starting on Monday in UTC. A
 * challenge's outcome goes to whichever player has the higher elo change, and only once both have
 * played. A deleted shared hand is hidden from the deleting user only.
 */
package com.calnenia.stubserver;

/*
 * Stands in for the online state of the app's back end: installation times, device tokens,
 * leaderboard names and scores (all-time, per spot, weekly and monthly), profiles and head to head,
 * challenges and shared hands. Kept in memory while the stand-in server runs.
 */

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * All methods are synchronized: the HTTP server may call them from several threads.
 */
final class StubStore {

    private static final int TOP = 10;
    private static final int AROUND = 3;

    /** Totals a player last reported for the all-time leaderboard. */
    static final class Global {
        long totalHands, elo, perfect, ok, mistakeOrBlunder;
    }

    /** Totals a player last reported for one spot. */
    static final class SpotTotals {
        long totalHands, eloChange, perfect, ok, mistake, blunder;
    }

    /** One completed hand, for the weekly and monthly leaderboards. */
    static final class HandEvent {
        String userId, spotGuid;
        long time, eloChange, perfect, ok, mistake, blunder;
    }

    /** A player's sums over some hands, ranked by elo change. */
    static final class Standing {
        String userId;
        long position, totalHands, eloChange, perfect, ok, mistake, blunder;
    }

    static final class Challenge {
        ObjectNode spotChallenge;
        String spotJson;
        ObjectNode request;
        boolean rejected;
    }

    static final class SharedHand {
        ObjectNode velteNix;
        String spotJson;
        Set<String> deletedBy = new HashSet<>();
    }

    private final ObjectMapper mapper;
    private final StubData data;
    private final Map<String, Long> installations = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Global> globals = new HashMap<>();
    private final Map<String, Map<String, SpotTotals>> spotTotals = new HashMap<>();
    private final List<HandEvent> hands = new ArrayList<>();
    private final Map<String, Challenge> challenges = new LinkedHashMap<>();
    private final Map<String, SharedHand> sharedHands = new LinkedHashMap<>();
    private final Map<String, ObjectNode> externalShares = new HashMap<>();

    StubStore(ObjectMapper mapper, StubData data) {
        this.mapper = mapper;
        this.data = data;
    }

    // ---- installation and devices ----

    /** "&lt;millis&gt;,NEW" for a token not seen before, else the first time with EXISTING. */
    synchronized String registerInstallation(String token, long now) {
        Long first = installations.get(token);
        if (first == null) {
            installations.put(token, now);
            return now + ",NEW";
        }
        return first + ",EXISTING";
    }

    synchronized void submitDevice(JsonNode device) {
        deviceTokens.put(device.path("userId").asText(), device.path("pushNotificationToken").asText());
    }

    synchronized String deviceToken(String userId) {
        return deviceTokens.get(userId);
    }

    // ---- names and profiles ----

    synchronized void updateName(String userId, String name) {
        names.put(userId, name);
    }

    private String nameOf(String userId) {
        String name = names.get(userId);
        return name != null ? name : "Player " + userId;
    }

    synchronized ObjectNode userProfile(String userId) {
        if (!names.containsKey(userId)) {
            return null;
        }
        ObjectNode profile = mapper.createObjectNode();
        profile.put("userId", userId);
        profile.put("name", names.get(userId));
        return profile;
    }

    synchronized ArrayNode userProfiles() {
        ArrayNode all = mapper.createArrayNode();
        for (String userId : new TreeSet<>(names.keySet())) {
            all.add(userProfile(userId));
        }
        return all;
    }

    // ---- scores ----

    synchronized void updateElo(String userId, long totalHands, long elo, long perfect, long ok, long mistakeOrBlunder) {
        Global global = new Global();
        global.totalHands = totalHands;
        global.elo = elo;
        global.perfect = perfect;
        global.ok = ok;
        global.mistakeOrBlunder = mistakeOrBlunder;
        globals.put(userId, global);
    }

    synchronized void updateSpotScore(String userId, String spotGuid, long totalHands, long eloChange, long perfect, long ok, long mistake, long blunder) {
        SpotTotals totals = new SpotTotals();
        totals.totalHands = totalHands;
        totals.eloChange = eloChange;
        totals.perfect = perfect;
        totals.ok = ok;
        totals.mistake = mistake;
        totals.blunder = blunder;
        spotTotals.computeIfAbsent(spotGuid, k -> new HashMap<>()).put(userId, totals);
    }

    /**
     * One scored hand: the all-time and spot totals the app sends replace the stored ones, the hand
     * itself counts for the weekly and monthly leaderboards, and with a challenge id it is the
     * player's result in that challenge.
     */
    synchronized void handCompleted(Map<String, String> q, long now) {
        String userId = q.get("userId");
        String spotGuid = q.get("spotGuid");
        updateElo(userId, num(q, "totalHands"), num(q, "elo"), num(q, "countOfPerfect"), num(q, "countOfOk"), num(q, "countOfMistakeOrBlunder"));
        if (spotGuid != null) {
            updateSpotScore(userId, spotGuid, num(q, "spotTotalHands"), num(q, "spotTotalEloChange"), num(q, "spotTotalCountOfPerfect"),
                    num(q, "spotTotalCountOfOk"), num(q, "spotTotalCountOfMistake"), num(q, "spotTotalCountOfBlunder"));
        }
        HandEvent hand = new HandEvent();
        hand.userId = userId;
        hand.spotGuid = spotGuid;
        hand.time = now;
        hand.eloChange = num(q, "handCompleteEloChange");
        hand.perfect = num(q, "handCompleteCountOfPerfect");
        hand.ok = num(q, "handCompleteCountOfOk");
        hand.mistake = num(q, "handCompleteCountOfMistake");
        hand.blunder = num(q, "handCompleteCountOfBlunder");
        hands.add(hand);

        Challenge challenge = challenges.get(q.get("challengeId"));
        if (challenge != null) {
            ObjectNode result = mapper.createObjectNode();
            result.put("acceptedOn", now);
            result.put("resultType", q.get("handCompleteResultType"));
            result.put("eloChange", hand.eloChange);
            result.put("decisionPerfectCount", hand.perfect);
            result.put("decisionOkCount", hand.ok);
            result.put("decisionMistakeCount", hand.mistake);
            result.put("decisionBlunderCount", hand.blunder);
            String player1 = challenge.spotChallenge.path("player1UserId").asText();
            String player2 = challenge.spotChallenge.path("player2UserId").asText();
            if (userId.equals(player1) && !challenge.spotChallenge.hasNonNull("player1ChallengeResult")) {
                challenge.spotChallenge.set("player1ChallengeResult", result);
            } else if (userId.equals(player2) && !challenge.spotChallenge.hasNonNull("player2ChallengeResult")) {
                challenge.spotChallenge.set("player2ChallengeResult", result);
            }
        }
    }

    static long num(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            return Math.round(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The all-time leaderboard, ranked by elo. */
    synchronized ObjectNode eloLeaderboard(String userId) {
        List<String> order = new ArrayList<>(globals.keySet());
        order.sort(Comparator.comparingLong((String u) -> -globals.get(u).elo).thenComparing(u -> u));
        ObjectNode board = mapper.createObjectNode();
        int index = order.indexOf(userId);
        board.set("player", index < 0 ? null : playerStats(userId));
        board.put("position", index + 1);
        board.put("totalPlayers", order.size());
        ArrayNode top = board.putArray("topPlayers");
        ArrayNode above = board.putArray("playersJustAbove");
        ArrayNode below = board.putArray("playersJustBelow");
        for (int i = 0; i < order.size(); i++) {
            if (i < TOP) {
                top.add(playerStats(order.get(i)));
            }
            if (index >= 0 && i >= index - AROUND && i < index) {
                above.add(playerStats(order.get(i)));
            }
            if (index >= 0 && i > index && i <= index + AROUND) {
                below.add(playerStats(order.get(i)));
            }
        }
        return board;
    }

    private ObjectNode playerStats(String userId) {
        Global global = globals.get(userId);
        ObjectNode stats = mapper.createObjectNode();
        stats.put("userId", userId);
        stats.put("name", nameOf(userId));
        stats.put("elo", global.elo);
        stats.put("totalHands", global.totalHands);
        stats.put("countOfPerfect", global.perfect);
        stats.put("countOfOk", global.ok);
        stats.put("countOfMistakeOrBlunder", global.mistakeOrBlunder);
        return stats;
    }

    /** One spot's leaderboard, ranked by the elo change on the spot; none (404) when the user has no score there:
     * the app then sends its score and asks again. */
    synchronized ObjectNode spotLeaderboard(String userId, String spotGuid) {
        Map<String, SpotTotals> scores = spotTotals.getOrDefault(spotGuid, new HashMap<>());
        List<String> order = new ArrayList<>(scores.keySet());
        order.sort(Comparator.comparingLong((String u) -> -scores.get(u).eloChange).thenComparing(u -> u));
        ObjectNode board = mapper.createObjectNode();
        int index = order.indexOf(userId);
        if (index < 0) {
            return null;
        }
        board.set("player", spotPlayer(order, index, spotGuid, scores));
        board.put("totalPlayers", order.size());
        ArrayNode top = board.putArray("topPlayers");
        ArrayNode above = board.putArray("playersJustAbove");
        ArrayNode below = board.putArray("playersJustBelow");
        for (int i = 0; i < order.size(); i++) {
            if (i < TOP) {
                top.add(spotPlayer(order, i, spotGuid, scores));
            }
            if (index >= 0 && i >= index - AROUND && i < index) {
                above.add(spotPlayer(order, i, spotGuid, scores));
            }
            if (index >= 0 && i > index && i <= index + AROUND) {
                below.add(spotPlayer(order, i, spotGuid, scores));
            }
        }
        return board;
    }

    private ObjectNode spotPlayer(List<String> order, int index, String spotGuid, Map<String, SpotTotals> scores) {
        String userId = order.get(index);
        SpotTotals totals = scores.get(userId);
        ObjectNode player = mapper.createObjectNode();
        player.put("userId", userId);
        player.put("name", nameOf(userId));
        player.put("position", index + 1);
        ObjectNode score = player.putObject("spotScore");
        score.put("spotGuid", spotGuid);
        score.put("totalHands", totals.totalHands);
        score.put("eloChange", totals.eloChange);
        score.put("countOfPerfect", totals.perfect);
        score.put("countOfOk", totals.ok);
        score.put("countOfMistake", totals.mistake);
        score.put("countOfBlunder", totals.blunder);
        return player;
    }

    // ---- weekly and monthly leaderboards ----

    /** Start of the week (Monday, UTC) or month holding the time, shifted by periods back. */
    static long periodStart(boolean weekly, long time, int back) {
        LocalDate day = Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC).toLocalDate();
        LocalDate start = weekly
                ? day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(back)
                : day.withDayOfMonth(1).minusMonths(back);
        return start.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** Players' sums over the hands in [from, to) (of one spot when spotGuid is set), best elo change first. */
    private List<Standing> rank(long from, long to, String spotGuid) {
        Map<String, Standing> byUser = new LinkedHashMap<>();
        for (HandEvent hand : hands) {
            if (hand.time < from || hand.time >= to || (spotGuid != null && !spotGuid.equals(hand.spotGuid))) {
                continue;
            }
            Standing s = byUser.computeIfAbsent(hand.userId, u -> new Standing());
            s.userId = hand.userId;
            s.totalHands++;
            s.eloChange += hand.eloChange;
            s.perfect += hand.perfect;
            s.ok += hand.ok;
            s.mistake += hand.mistake;
            s.blunder += hand.blunder;
        }
        List<Standing> order = new ArrayList<>(byUser.values());
        order.sort(Comparator.comparingLong((Standing s) -> -s.eloChange).thenComparing(s -> s.userId));
        for (int i = 0; i < order.size(); i++) {
            order.get(i).position = i + 1;
        }
        return order;
    }

    private static Standing find(List<Standing> standings, String userId) {
        for (Standing s : standings) {
            if (s.userId.equals(userId)) {
                return s;
            }
        }
        return null;
    }

    /** The user's standing; with no hands in the period, zero stats placed after every player who has some. */
    private static Standing standing(List<Standing> standings, String userId) {
        Standing s = find(standings, userId);
        if (s == null) {
            s = new Standing();
            s.userId = userId;
            s.position = standings.size() + 1;
        }
        return s;
    }

    private void putCounts(ObjectNode node, Standing s) {
        node.put("userId", s.userId);
        node.put("position", s.position);
        node.put("totalHands", s.totalHands);
        node.put("eloChange", s.eloChange);
        node.put("countOfPerfect", s.perfect);
        node.put("countOfOk", s.ok);
        node.put("countOfMistake", s.mistake);
        node.put("countOfBlunder", s.blunder);
    }

    private ObjectNode userStats(Standing s) {
        if (s == null) {
            return null;
        }
        ObjectNode stats = mapper.createObjectNode();
        putCounts(stats, s);
        ObjectNode balanced = stats.putObject("balancedPosition");
        balanced.put("position", s.position);
        balanced.putNull("disqualifiedReason");
        return stats;
    }

    private ObjectNode finalPosition(Standing s) {
        if (s == null) {
            return null;
        }
        ObjectNode position = mapper.createObjectNode();
        putCounts(position, s);
        ObjectNode balanced = position.putObject("finalBalancedPosition");
        balanced.put("disqualified", false);
        balanced.putNull("disqualifiedReason");
        balanced.put("position", s.position);
        balanced.putNull("rewardAmount");
        balanced.putNull("rewardUnit");
        return position;
    }

    /** The user's final positions in the finished periods that have hands, latest first. */
    private ArrayNode finalPositions(boolean weekly, String userId, long now) {
        ArrayNode positions = mapper.createArrayNode();
        long current = periodStart(weekly, now, 0);
        TreeSet<Long> starts = new TreeSet<>(Comparator.reverseOrder());
        for (HandEvent hand : hands) {
            if (hand.time < current) {
                starts.add(periodStart(weekly, hand.time, 0));
            }
        }
        for (long start : starts) {
            Standing s = find(rank(start, periodStart(weekly, start, -1), null), userId);
            if (s != null) {
                positions.add(finalPosition(s));
            }
        }
        return positions;
    }

    private ObjectNode rotatingPlayer(Standing s, List<Standing> last) {
        ObjectNode player = mapper.createObjectNode();
        player.put("name", nameOf(s.userId));
        player.set("orderedRotatingLeaderboard", userStats(s));
        player.set("lastFinalPosition", finalPosition(find(last, s.userId)));
        return player;
    }

    /** The current week's or month's leaderboard from the hands completed in it; last period's winners are its champions. */
    synchronized ObjectNode rotatingLeaderboard(boolean weekly, String userId, String spotGuid, long now) {
        long start = periodStart(weekly, now, 0);
        long end = periodStart(weekly, now, -1);
        List<Standing> order = rank(start, end, spotGuid);
        List<Standing> last = rank(periodStart(weekly, now, 1), start, spotGuid);
        ObjectNode board = mapper.createObjectNode();
        board.put("leaderboardId", (weekly ? "WEEKLY-" : "MONTHLY-") + start + (spotGuid == null ? "" : "-" + spotGuid));
        board.put("durationType", weekly ? "WEEKLY" : "MONTHLY");
        board.put("expirationDateInMilliseconds", end);
        board.put("totalPlayers", order.size());
        Standing own = standing(order, userId);
        board.set("player", rotatingPlayer(own, last));
        ArrayNode top = board.putArray("topPlayers");
        ArrayNode above = board.putArray("playersJustAbove");
        ArrayNode below = board.putArray("playersJustBelow");
        int index = (int) own.position - 1;
        for (int i = 0; i < order.size(); i++) {
            if (i < TOP) {
                top.add(rotatingPlayer(order.get(i), last));
            }
            if (index >= 0 && i >= index - AROUND && i < index) {
                above.add(rotatingPlayer(order.get(i), last));
            }
            if (index >= 0 && i > index && i <= index + AROUND) {
                below.add(rotatingPlayer(order.get(i), last));
            }
        }
        ArrayNode champions = board.putArray("currentChampions");
        ArrayNode winners = board.putArray("currentPrizeWinners");
        for (Standing s : last) {
            ObjectNode champion = mapper.createObjectNode();
            champion.put("name", nameOf(s.userId));
            champion.set("position", finalPosition(s));
            champion.set("weeklyFinalPositions", finalPositions(true, s.userId, now));
            champion.set("monthlyFinalPositions", finalPositions(false, s.userId, now));
            if (s.position == 1) {
                champions.add(champion);
            }
            if (s.position <= 3) {
                winners.add(champion.deepCopy());
            }
        }
        board.putObject("balancedCompetitionRewards");
        return board;
    }

    /** A player's profile; with a caller, the caller's head-to-head record against the player. */
    synchronized ObjectNode leaderboardProfile(String userId, String callerId, long now) {
        ObjectNode profile = mapper.createObjectNode();
        profile.put("userId", userId);
        profile.put("name", nameOf(userId));
        ObjectNode ranking = profile.putObject("globalRanking");
        Global global = globals.get(userId);
        if (global != null) {
            ranking.put("elo", global.elo);
            ranking.put("totalHands", global.totalHands);
            ranking.put("countOfPerfect", global.perfect);
            ranking.put("countOfOk", global.ok);
            ranking.put("countOfMistakeOrBlunder", global.mistakeOrBlunder);
            ranking.put("position", eloLeaderboard(userId).path("position").asLong());
        }
        ranking.set("weekly", userStats(standing(rank(periodStart(true, now, 0), periodStart(true, now, -1), null), userId)));
        ranking.set("monthly", userStats(standing(rank(periodStart(false, now, 0), periodStart(false, now, -1), null), userId)));
        ranking.set("lastWeeklyFinalPosition", finalPosition(find(rank(periodStart(true, now, 1), periodStart(true, now, 0), null), userId)));
        ranking.set("lastMonthlyFinalPosition", finalPosition(find(rank(periodStart(false, now, 1), periodStart(false, now, 0), null), userId)));
        if (callerId != null && !callerId.isEmpty()) {
            long[] score = headToHead(callerId, userId, null);
            ObjectNode h2h = profile.putObject("headToHeadScore");
            h2h.put("win", score[0]);
            h2h.put("draw", score[1]);
            h2h.put("loss", score[2]);
            h2h.put("userScore", score[0] + score[1] / 2.0);
            h2h.put("opponentScore", score[2] + score[1] / 2.0);
        }
        ArrayNode spots = profile.putArray("spotRankings");
        for (Map.Entry<String, Map<String, SpotTotals>> entry : spotTotals.entrySet()) {
            SpotTotals totals = entry.getValue().get(userId);
            ObjectNode spot = data.spot(entry.getKey());
            if (totals == null || spot == null) {
                continue;
            }
            ObjectNode ranked = spots.addObject();
            ranked.put("spotGuid", entry.getKey());
            for (String field : new String[]{"format", "type", "playerInPosition", "playerOutOfPosition", "pot", "stacksize", "preflopStartingStacksize", "tablesize"}) {
                ranked.set(field, spot.get(field));
            }
            ranked.set("position", spotLeaderboard(userId, entry.getKey()).path("player").path("position"));
            ranked.put("totalHands", totals.totalHands);
            ranked.put("eloChange", totals.eloChange);
            ranked.put("countOfPerfect", totals.perfect);
            ranked.put("countOfOk", totals.ok);
            ranked.put("countOfMistake", totals.mistake);
            ranked.put("countOfBlunder", totals.blunder);
            ranked.set("weekly", userStats(find(rank(periodStart(true, now, 0), periodStart(true, now, -1), entry.getKey()), userId)));
            ranked.set("monthly", userStats(find(rank(periodStart(false, now, 0), periodStart(false, now, -1), entry.getKey()), userId)));
        }
        profile.set("weeklyFinalPositions", finalPositions(true, userId, now));
        profile.set("monthlyFinalPositions", finalPositions(false, userId, now));
        return profile;
    }

    // ---- challenges ----

    /**
     * Win, draw and loss of the user against the opponent over completed challenges (of one spot
     * when spotGuid is set); the higher elo change wins.
     */
    private long[] headToHead(String userId, String opponentId, String spotGuid) {
        long[] score = new long[3];
        for (Challenge challenge : challenges.values()) {
            String outcome = outcome(challenge, userId);
            String other = otherPlayer(challenge, userId);
            if (outcome == null || !opponentId.equals(other)
                    || (spotGuid != null && !spotGuid.equals(challenge.spotChallenge.path("spotGuid").asText()))) {
                continue;
            }
            score["WIN".equals(outcome) ? 0 : "DRAW".equals(outcome) ? 1 : 2]++;
        }
        return score;
    }

    private static String otherPlayer(Challenge challenge, String userId) {
        String player1 = challenge.spotChallenge.path("player1UserId").asText();
        return userId.equals(player1) ? challenge.spotChallenge.path("player2UserId").asText() : player1;
    }

    /** WIN, DRAW or LOSE for the user once both players have played, else null. */
    private static String outcome(Challenge challenge, String userId) {
        JsonNode result1 = challenge.spotChallenge.path("player1ChallengeResult");
        JsonNode result2 = challenge.spotChallenge.path("player2ChallengeResult");
        if (!result1.isObject() || !result2.isObject()) {
            return null;
        }
        long own, other;
        if (userId.equals(challenge.spotChallenge.path("player1UserId").asText())) {
            own = result1.path("eloChange").asLong();
            other = result2.path("eloChange").asLong();
        } else {
            own = result2.path("eloChange").asLong();
            other = result1.path("eloChange").asLong();
        }
        return own > other ? "WIN" : own == other ? "DRAW" : "LOSE";
    }

    /**
     * Deals the friend a challenge on the spot: a hand of the spot seen from the position asked for
     * (IP or OOP, any when absent). Any spot when none is named (the app then sends no spotGuid);
     * null when the spot is unknown.
     */
    synchronized ObjectNode submitChallenge(JsonNode request, long now) throws java.io.IOException {
        ObjectNode hand = data.pickHand(request.path("spotGuid").asText(null), new HashMap<>());
        if (hand == null) {
            return null;
        }
        String position = request.path("positionType").asText();
        if (!"IP".equals(position) && !"OOP".equals(position)) {
            position = now % 2 == 0 ? "IP" : "OOP";
        }
        ObjectNode spotData = (ObjectNode) hand.get("IP".equals(position) ? "ipSpot" : "oopSpot");
        Challenge challenge = new Challenge();
        challenge.request = request.deepCopy();
        challenge.spotJson = mapper.writeValueAsString(spotData);
        challenge.spotChallenge = handSummary(spotData);
        challenge.spotChallenge.put("challengeId", UUID.randomUUID().toString());
        challenge.spotChallenge.put("player1UserId", request.path("userId").asText());
        challenge.spotChallenge.put("player2UserId", request.path("friendUserId").asText());
        challenge.spotChallenge.put("createdOn", now);
        challenges.put(challenge.spotChallenge.get("challengeId").asText(), challenge);

        ObjectNode response = mapper.createObjectNode();
        response.set("spotChallenge", challengeFor(challenge, request.path("userId").asText()));
        response.put("spotJson", challenge.spotJson);
        response.set("request", challenge.request);
        return response;
    }

    /** The fields of a challenge or shared hand that describe the hand: spot, cards and positions. */
    private ObjectNode handSummary(JsonNode spotData) {
        JsonNode spot = spotData.path("availableSpot");
        JsonNode metadata = spotData.path("metadata");
        JsonNode flop = spotData.path("flopClassification");
        ObjectNode summary = mapper.createObjectNode();
        summary.put("spotGuid", spot.path("guid").asText());
        summary.set("heroCard1", metadata.path("hero").get("card1"));
        summary.set("heroCard2", metadata.path("hero").get("card2"));
        summary.set("boardCard1", flop.get("card1"));
        summary.set("boardCard2", flop.get("card2"));
        summary.set("boardCard3", flop.get("card3"));
        summary.set("heroPosition", metadata.path("hero").get("position"));
        summary.set("villainPosition", metadata.path("villain").get("position"));
        summary.set("ipPosition", spot.get("playerInPosition"));
        summary.set("oopPosition", spot.get("playerOutOfPosition"));
        for (String field : new String[]{"format", "type", "stacksize", "tablesize", "bigBlind", "pot", "ante", "preflopStartingStacksize"}) {
            summary.set(field, spot.get(field));
        }
        return summary;
    }

    /** The challenge as the user sees it, with the user's head-to-head record against the other player. */
    private ObjectNode challengeFor(Challenge challenge, String userId) {
        ObjectNode copy = challenge.spotChallenge.deepCopy();
        String other = otherPlayer(challenge, userId);
        String spotGuid = copy.path("spotGuid").asText();
        long[] all = headToHead(userId, other, null);
        long[] spot = headToHead(userId, other, spotGuid);
        ObjectNode score = copy.putObject("headToHeadScore");
        score.put("userScore", all[0] + all[1] / 2.0);
        score.put("opponentScore", all[2] + all[1] / 2.0);
        score.put("spotWin", spot[0]);
        score.put("spotDraw", spot[1]);
        score.put("spotLoss", spot[2]);
        score.put("win", all[0]);
        score.put("draw", all[1]);
        score.put("loss", all[2]);
        return copy;
    }

    /**
     * Open: sent to the user and not yet played by them. Submitted: the user's part is done or the
     * user sent it, and the other player's result is awaited. Completed: both have played. Rejected
     * challenges are left out.
     */
    synchronized ObjectNode fetchChallenges(String userId) {
        ObjectNode list = mapper.createObjectNode();
        list.put("userId", userId);
        list.put("name", nameOf(userId));
        ArrayNode completed = list.putArray("completedChallengeResponses");
        ArrayNode open = list.putArray("openChallengeResponses");
        ArrayNode submitted = list.putArray("submittedChallengeResponses");
        for (Challenge challenge : challenges.values()) {
            String player1 = challenge.spotChallenge.path("player1UserId").asText();
            String player2 = challenge.spotChallenge.path("player2UserId").asText();
            boolean first = userId.equals(player1);
            if (challenge.rejected || (!first && !userId.equals(player2))) {
                continue;
            }
            ObjectNode entry = mapper.createObjectNode();
            entry.put("firstPlayerName", nameOf(player1));
            entry.put("secondPlayerName", nameOf(player2));
            entry.put("userIsFirstPlayer", first);
            entry.set("spotChallenge", challengeFor(challenge, userId));
            String outcome = outcome(challenge, userId);
            if (outcome != null) {
                entry.put("completedChallengeResultType", outcome);
                completed.add(entry);
            } else if (!first && !challenge.spotChallenge.path("player2ChallengeResult").isObject()) {
                open.add(entry);
            } else {
                submitted.add(entry);
            }
        }
        return list;
    }

    /** The hand of a challenge, for either of its players. */
    synchronized String challengeSpot(String userId, String challengeId) {
        Challenge challenge = challenges.get(challengeId);
        if (challenge == null || challenge.rejected) {
            return null;
        }
        String player1 = challenge.spotChallenge.path("player1UserId").asText();
        String player2 = challenge.spotChallenge.path("player2UserId").asText();
        return userId.equals(player1) || userId.equals(player2) ? challenge.spotJson : null;
    }

    /** The invited player turns the challenge down; it leaves both players' lists. */
    synchronized void rejectChallenge(String userId, String challengeId) {
        Challenge challenge = challenges.get(challengeId);
        if (challenge != null && userId.equals(challenge.spotChallenge.path("player2UserId").asText())) {
            challenge.rejected = true;
        }
    }

    // ---- shared hands ----

    private SharedHand share(JsonNode request, String player2) {
        SharedHand shared = new SharedHand();
        shared.velteNix = request.deepCopy();
        shared.spotJson = request.path("spotJson").asText(null);
        shared.velteNix.remove("spotJson");
        shared.velteNix.remove("user1Id");
        shared.velteNix.remove("user2Id");
        shared.velteNix.put("shareHandId", UUID.randomUUID().toString());
        shared.velteNix.put("player1UserId", request.path("user1Id").asText());
        shared.velteNix.put("player2UserId", player2);
        sharedHands.put(shared.velteNix.get("shareHandId").asText(), shared);
        return shared;
    }

    /** A hand shared with a friend (user2Id). */
    synchronized void submitSharedHand(JsonNode request) {
        share(request, request.path("user2Id").asText(null));
    }

    /** A hand shared through a link: kept for the link, and listed once another user has opened it. */
    synchronized ObjectNode submitExternalShare(JsonNode request) {
        SharedHand shared = share(request, null);
        String id = shared.velteNix.get("shareHandId").asText();
        externalShares.put(id, request.deepCopy());
        ObjectNode link = mapper.createObjectNode();
        link.put("id", id);
        link.put("urlPath", "https://webservice.example/sharehand");
        return link;
    }

    /** The first other user who opens the link becomes the hand's second player. */
    synchronized ObjectNode externalShare(String id, String userId) {
        SharedHand shared = sharedHands.get(id);
        if (shared != null && shared.velteNix.path("player2UserId").isNull()
                && !userId.isEmpty() && !userId.equals(shared.velteNix.path("player1UserId").asText())) {
            shared.velteNix.put("player2UserId", userId);
        }
        return externalShares.get(id);
    }

    synchronized ObjectNode sharedHands(String userId) {
        ObjectNode list = mapper.createObjectNode();
        list.put("name", nameOf(userId));
        ArrayNode entries = list.putArray("sharedHands");
        for (SharedHand shared : sharedHands.values()) {
            String player1 = shared.velteNix.path("player1UserId").asText();
            String player2 = shared.velteNix.path("player2UserId").asText(null);
            boolean first = userId.equals(player1);
            if (player2 == null || (!first && !userId.equals(player2)) || shared.deletedBy.contains(userId)) {
                continue;
            }
            ObjectNode entry = entries.addObject();
            entry.set("velteNix", shared.velteNix);
            entry.put("user1Name", nameOf(player1));
            entry.put("user2Name", nameOf(player2));
            entry.put("userIsFirstUser", first);
        }
        return list;
    }

    synchronized String sharedHandSpot(String userId, String shareHandId) {
        SharedHand shared = sharedHands.get(shareHandId);
        return shared == null || shared.deletedBy.contains(userId) ? null : shared.spotJson;
    }

    /** Removes the shared hand from the user's list only. */
    synchronized void deleteSharedHand(String userId, String shareHandId) {
        SharedHand shared = sharedHands.get(shareHandId);
        if (shared != null) {
            shared.deletedBy.add(userId);
        }
    }
}
