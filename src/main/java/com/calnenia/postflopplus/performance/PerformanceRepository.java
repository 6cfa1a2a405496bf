/*
 * Reads and writes the record of played games kept in the played_games table. Each public method
 * builds a fresh DatabaseRunner over the stored Context, hands it a DatabaseOperation (a named
 * task class or an anonymous one), and casts the returned Object to the expected type. Spot-level
 * results join database counts with the spot catalog from SpotLoader. A game's JSON falls back to
 * PlayedGameJsonStore when the database has none. The static toPlayedGame and readCard map one
 * cursor row to a PlayedGame and are shared with query classes such as SpotGamesQuery.
 */
package com.calnenia.postflopplus.performance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.sqlite.DatabaseOperation;
import com.calnenia.postflopplus.sqlite.DatabaseRunner;

import app.game.DecisionQuality;
import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;
import app.model2.Card;
import app.valvirex.spot.GameType;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotLoader;
import app.valvirex.spot.SpotType;
import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import veltenix.ShareHandTagType;
import veltenix.VelteNixColorType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformanceRepository {

    private final Context context;
    /**
     * Fallback source for played-game JSON when the database lookup comes back null or empty; the
     * static getPerformanceSystemJsonHandler also exposes it.
     */
    private final PlayedGameJsonStore performanceSystemJsonHandler;
    /**
     * Supplies the SpotCatalog whose spots getAllSpots and getSpotSummary pair with game counts.
     */
    private final SpotLoader availableSpotService;

    public PerformanceRepository(Context context) {
        this.context = context;
        this.availableSpotService = new SpotLoader(context);
        this.performanceSystemJsonHandler = new PlayedGameJsonStore(context);
    }

    /**
     * Returns game counts per decision quality and their total elo change for one format;
     * FormatStatQuery does the work.
     */
    public final MoveStats getFormatStat(final GameType spotFormat) {
        DatabaseRunner dataRunner = new DatabaseRunner(this.context);
        return (MoveStats) dataRunner.run(
                new com.calnenia.postflopplus.performance.FormatStatQuery(
                        this,
                        spotFormat
                )
        );
    }

    public final String getPlayedGameJson(long id) {
        String jsonForSpot = (String) new DatabaseRunner(this.context).run(new GetPlayedGameJsonTask(this, id));
        // StringUtils.isEmpty treats both null and "" as missing, and only in that case is the
        // JSON read from the file store by id; a non-empty database value always wins.
        if (StringUtils.isEmpty(jsonForSpot))
            jsonForSpot = this.performanceSystemJsonHandler.read(id);
        return jsonForSpot;
    }

    public final PlayedGame getPlayedGame(long id) {
        Object playedGame = new DatabaseRunner(this.context).run(new GetPlayedGameTask(this, id));
        return (PlayedGame) playedGame;
    }

    public List<PlayedSpot> getAllSpots() {
        SpotCatalog availableSpots = availableSpotService.getAvailableSpots();
        // One grouped query yields a count per spot_guid, so rows (A,3) and (B,1) become {A=3,
        // B=1}; a spot that was never played has no row.
        Map<String, Integer> spotIdToCountMap = (Map<String, Integer>) new DatabaseRunner(this.context).run(new DatabaseOperation() {
            @Override
            public final Object execute() {
                Map<String, Integer> spotIdToCountMap = new HashMap<String, Integer>();
                Cursor cursor = queryRawWithArgs("SELECT spot_guid,  count(1) as games_played FROM played_games GROUP BY spot_guid", new String[]{});
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String spotId = cursor.getString(cursor.getColumnIndex("spot_guid"));
                    int count = cursor.getInt(cursor.getColumnIndex("games_played"));
                    spotIdToCountMap.put(spotId, count);
                    cursor.moveToNext();
                }
                return spotIdToCountMap;
            }
        });
        List<PlayedSpot> spots = new ArrayList<PlayedSpot>();
        // A null catalog yields an empty list. Only catalog spots are listed, in catalog order, so
        // games whose guid is not in the catalog are left out; the map lookup uses the exact,
        // case-sensitive guid.
        if (availableSpots != null) {
            for (final Spot spot : availableSpots.getSpots()) {
                Integer count = spotIdToCountMap.get(spot.getGuid());
                // Spots missing from the map are listed with 0 games.
                if (count == null)
                    count = 0;
                spots.add(
                        new PlayedSpot(spot, count)
                );
            }
        }
        return spots;
    }

    public final SideCounts getSpotStat(final String spotGuid) {
        DatabaseRunner dataRunner = new DatabaseRunner(this.context);
        // SpotPositionStatsTask performs the query, and its result is cast to SideCounts.
        return (SideCounts) dataRunner.run(new SpotPositionStatsTask(this, spotGuid));
    }

    public final StacksizeStats getPositionFormatStat(GameType spotFormat) {
        DatabaseRunner dataRunner = new DatabaseRunner(this.context);
        // StacksizeStatsTask performs the query for this format, and its result is cast to
        // StacksizeStats.
        return (StacksizeStats) dataRunner.run(new StacksizeStatsTask(this, spotFormat));
    }

    /**
     * Pairs the catalog spot that has this guid with its game count. The count is read before the
     * catalog is searched, and the guid match ignores case, unlike getAllSpots. Returns null when
     * the catalog is null or no spot matches.
     */
    public final PlayedSpot getSpotSummary(String spotGuid) {
        final SpotCatalog availableSpots = availableSpotService.getAvailableSpots();
        Integer gameCount = (Integer) new DatabaseRunner(this.context).run(new SpotGameCountQuery(this, spotGuid));
        if (availableSpots != null) {
            for (Spot spot : availableSpots.getSpots()) {
                if (spot.getGuid().equalsIgnoreCase(spotGuid)) {
                    return new PlayedSpot(spot, gameCount);
                }
            }
        }
        return null;
    }

    public final SpotTypeStats getSpotFormatStat(final GameType spotFormat) {
        DatabaseRunner dataRunner = new DatabaseRunner(this.context);
        // SpotFormatStatsTask performs the query for this format, and its result is cast to
        // SpotTypeStats.
        return (SpotTypeStats) dataRunner.run(new SpotFormatStatsTask(this, spotFormat));
    }

    /**
     * Returns up to the 200 newest games of the spot, newest first, as SpotGamesQuery selects
     * them.
     */
    public final List<PlayedGame> getPlayedGamesForSpot(final String spotGuid) {
        List<PlayedGame> results = (List<PlayedGame>) new DatabaseRunner(this.context).run(new SpotGamesQuery(this, spotGuid));
        return results;
    }

    /**
     * Inserts the game, then reloads it by the row id that InsertPlayedGameTask returns, so the
     * caller gets the stored row with its id rather than the input object. The Long result is
     * unboxed when passed to getPlayedGame.
     */
    public final PlayedGame recordPlayedGame(final PlayedGame input) {
        ValvirexPlusLogger.info("Recording played game for spotId [" + input.getSpotGuid() + "]");
        Long insertedId = (Long) new DatabaseRunner(this.context).run(new InsertPlayedGameTask(this, input));
        return getPlayedGame(insertedId);
    }

    public final void updatePlayedGame(final PlayedGame input) {
        // UpdateGameTagsTask performs the write, and nothing is returned to the caller.
        new DatabaseRunner(this.context).run(new UpdateGameTagsTask(this, input));
    }

    /**
     * Runs the same per-quality aggregation as FormatStatQuery, but over all formats and without
     * the format filter or the forced index. Each query has no GROUP BY, so it gives one row, and
     * a count of 0 skips that type.
     */
    public MoveStats getOverallStat() {
        MoveStats stats = (MoveStats) new DatabaseRunner(this.context).run(new DatabaseOperation() {
            @Override
            public final Object execute() {
                MoveStats stats = new MoveStats();
                for (DecisionQuality resultType : DecisionQuality.values()) {
                    String sql = "SELECT SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games where result_type = ? ";
                    Cursor cursor = queryRawWithArgs(sql, new String[]{resultType.name()});
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        int count = cursor.getInt(cursor.getColumnIndex("games_played"));
                        if (count > 0) {
                            int eloSum = cursor.getInt(cursor.getColumnIndex("elo_change_sum"));
                            if (resultType == DecisionQuality.PERFECT) {
                                stats.setPerfectCount(count);
                            } else if (resultType == DecisionQuality.OK) {
                                stats.setOkCount(count);
                            } else if (resultType == DecisionQuality.MISTAKE) {
                                stats.setMistakeCount(count);
                            } else if (resultType == DecisionQuality.BLUNDER) {
                                stats.setBlunderCount(count);
                            }
                            // Elo sums from every result type that has games go into one shared
                            // total.
                            stats.setEloChange(stats.getEloChange() + eloSum);
                        }
                        cursor.moveToNext();
                    }
                }
                return stats;
            }
        });
        return stats;
    }

    /**
     * A null card adds nothing, so its column is left out of the ContentValues rather than set to
     * NULL; otherwise the card's short string form is stored.
     */
    public static void putCardIfPresent(PerformanceRepository self, ContentValues values, Card card, String columnName) {
        if (card != null) {
            values.put(columnName, card.toShortString());
        }
    }

    /**
     * Maps the cursor's current row without moving or closing the cursor, so the caller must
     * position it. Every column read here must be in the query's select list, as SpotGamesQuery
     * lists them. Enum columns go through valueOf, which throws on a null or unknown name, whereas
     * the tag and color fall back to null.
     */
    public static PlayedGame toPlayedGame(Cursor cursor) {
        PlayedGame game = new PlayedGame();
        game.setId(cursor.getLong(cursor.getColumnIndex("id")));
        // created_on holds epoch milliseconds, which is how the Date(long) constructor reads it.
        game.setCreatedOn(new Date(cursor.getLong(cursor.getColumnIndex("created_on"))));
        game.setSpotGuid(cursor.getString(cursor.getColumnIndex("spot_guid")));
        game.setResultType(DecisionQuality.valueOf(cursor.getString(cursor.getColumnIndex("result_type"))));
        game.setEloChange(cursor.getLong(cursor.getColumnIndex("elo_change")));
        game.setDecisionPerfectCount(cursor.getLong(cursor.getColumnIndex("decision_perfect_count")));
        game.setDecisionOkCount(cursor.getLong(cursor.getColumnIndex("decision_ok_count")));
        game.setDecisionMistakeCount(cursor.getLong(cursor.getColumnIndex("decision_mistake_count")));
        game.setDecisionBlunderCount(cursor.getLong(cursor.getColumnIndex("decision_blunder_count")));
        // Hero and villain cards are parsed directly, while board cards go through readCard
        // because those columns may be NULL.
        game.setHeroCard1(Card.parse(cursor.getString(cursor.getColumnIndex("hero_card_1"))));
        game.setHeroCard2(Card.parse(cursor.getString(cursor.getColumnIndex("hero_card_2"))));
        game.setVillainCard1(Card.parse(cursor.getString(cursor.getColumnIndex("villain_card_1"))));
        game.setVillainCard2(Card.parse(cursor.getString(cursor.getColumnIndex("villain_card_2"))));
        game.setBoardCard1(readCard(cursor, "board_card_1"));
        game.setBoardCard2(readCard(cursor, "board_card_2"));
        game.setBoardCard3(readCard(cursor, "board_card_3"));
        game.setBoardCard4(readCard(cursor, "board_card_4"));
        game.setBoardCard5(readCard(cursor, "board_card_5"));
        game.setHeroPosition(SeatPosition.valueOf(cursor.getString(cursor.getColumnIndex("hero_position"))));
        game.setVillainPosition(SeatPosition.valueOf(cursor.getString(cursor.getColumnIndex("villain_position"))));
        game.setIpPosition(SeatPosition.valueOf(cursor.getString(cursor.getColumnIndex("ip_position"))));
        game.setOopPosition(SeatPosition.valueOf(cursor.getString(cursor.getColumnIndex("oop_position"))));
        game.setCardsHash(cursor.getString(cursor.getColumnIndex("cards_hash")));
        game.setFormat(GameType.valueOf(cursor.getString(cursor.getColumnIndex("game_format"))));
        game.setType(SpotType.valueOf(cursor.getString(cursor.getColumnIndex("game_type"))));
        game.setStacksize(cursor.getFloat(cursor.getColumnIndex("stacksize")));
        game.setPreflopStartingStacksize(cursor.getFloat(cursor.getColumnIndex("preflop_starting_stacksize")));
        game.setPot(cursor.getFloat(cursor.getColumnIndex("pot")));
        game.setAnte(cursor.getFloat(cursor.getColumnIndex("ante")));
        game.setTablesize(cursor.getInt(cursor.getColumnIndex("tablesize")));
        game.setBigBlind(cursor.getInt(cursor.getColumnIndex("big_blind")));
        final String tagTypeName = cursor.getString(cursor.getColumnIndex("tag_type"));
        // Unknown or missing tag names leave the tag type null
        ShareHandTagType tagType = null;
        for (ShareHandTagType candidate : ShareHandTagType.values()) {
            // Tag names must match exactly, including case.
            if (candidate.name().equals(tagTypeName)) {
                tagType = candidate;
                break;
            }
        }
        game.setTagType(tagType);

        String colorTypeName = cursor.getString(cursor.getColumnIndex("tag_color"));
        VelteNixColorType colorType = null;
        for (VelteNixColorType ct : VelteNixColorType.values()) {
            // Unlike the tag, the color name matches ignoring case, and no match leaves the color
            // null.
            if (ct.name().equalsIgnoreCase(colorTypeName)) {
                colorType = ct;
                break;
            }
        }
        game.setColorType(colorType);

        game.setHighCardGroup(HighCardGroup.fromName(cursor.getString(cursor.getColumnIndex("fc_high_card"))));
        game.setBoardCardTypeGroup(HandGroup.fromName(cursor.getString(cursor.getColumnIndex("fc_board_card"))));
        game.setCardRepeatGroup(PairType.fromName(cursor.getString(cursor.getColumnIndex("fc_card_repeat"))));
        game.setSuitGroup(FlopType.fromName(cursor.getString(cursor.getColumnIndex("fc_suit"))));

        // The straight flag stays null when the column is NULL
        if (!cursor.isNull(cursor.getColumnIndex("fc_is_straight"))) {
            int straightIntValue = cursor.getInt(cursor.getColumnIndex("fc_is_straight"));
            // Only 1 counts as true; 0 or any other stored number gives FALSE.
            if (straightIntValue == 1) {
                game.setStraight(Boolean.TRUE);
            } else {
                game.setStraight(Boolean.FALSE);
            }
        }
        return game;
    }

    public static Card readCard(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        // Returns null for a NULL column instead of passing it to Card.parse.
        if (cursor.isNull(columnIndex)) {
            return null;
        }
        return Card.parse(cursor.getString(columnIndex));
    }

    /**
     * Static accessor for the JSON store of a given repository instance.
     */
    public static PlayedGameJsonStore getPerformanceSystemJsonHandler(PerformanceRepository self) {
        return self.performanceSystemJsonHandler;
    }
}
