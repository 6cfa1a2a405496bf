/*
 * Stores graded training hands in the played_games SQLite table and turns them back into
 * PlayedGame objects and aggregated performance figures. Every database access is wrapped in a
 * DatabaseCommand and run by a fresh DatabaseCommandExecutor built from the shared Context, and
 * the command's return value becomes the method's result. Saving writes one row per hand and an
 * empty string in the json column. It then hands the real JSON to PerformanceSystemJsonHandler
 * under the new row id and reloads the row. Reading JSON prefers a non-blank column value and
 * otherwise asks the handler. The statistics methods count games and sum elo_change by result
 * type, optionally also by spot, seat side, format, game type or preflop starting stack, and pair
 * the counts with the spot catalogue from AvailableSpotService where spots are listed.
 */
package com.calnenia.postflopplus.performance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.sharedhands.ShareHandTagType;
import com.calnenia.postflopplus.sharedhands.VelteNixColorType;
import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.spots.AvailableSpotService;
import com.calnenia.postflopplus.spots.AvailableSpotType;
import com.calnenia.postflopplus.spots.AvailableSpots;
import com.calnenia.postflopplus.spots.SpotFormat;
import com.calnenia.postflopplus.sqlite.DatabaseCommand;
import com.calnenia.postflopplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.postflopplus.training.BoardCardTypeGroup;
import com.calnenia.postflopplus.training.CardRepeatGroup;
import com.calnenia.postflopplus.training.GtoAssessmentResultType;
import app.game.HighCardGroup;
import com.calnenia.postflopplus.training.SuitGroup;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PerformanceService {

    /**
     * Used only to build the two helpers and the executors; each public method creates its own
     * DatabaseCommandExecutor from it.
     */
    private final Context context;
    /**
     * Source of the spot catalogue that getAllSpots and getSpot join with the stored game counts.
     */
    private final AvailableSpotService availableSpotService;
    /**
     * Keeps each game's JSON outside the table, keyed by the row id that the insert returns.
     */
    private final PerformanceSystemJsonHandler performanceSystemJsonHandler;

    /**
     * Both helpers are built from the same Context as the service itself.
     */
    public PerformanceService(Context context) {
        this.context = context;
        this.availableSpotService = new AvailableSpotService(context);
        this.performanceSystemJsonHandler = new PerformanceSystemJsonHandler(context);
    }

    /**
     * Inserts the game, files its JSON under the generated id and returns the row read back
     * through getPlayedGame, so the caller gets the stored id and values rather than the object
     * passed in. The created date, hero and villain cards, the four positions, position type,
     * result, format and type must be set, because their getTime, toKey or name calls run
     * unconditionally. Board cards and the tag and feature-class fields may be null and are then
     * left out of the row.
     */
    public PlayedGame savePlayedGame(final PlayedGame playedGame) {
        ValvirexPlusLogger.i("Recording played game for spotId [" + playedGame.getSpotGuid() + "]");
        DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        // The insert and the JSON save run inside one DatabaseCommand, so both happen within a
        // single executor call.
        Long id = executor.execute(new DatabaseCommand<Long>() {
            @Override
            public Long execute() {
                final ContentValues cv = new ContentValues();
                // Stored as epoch milliseconds; createPlayedGameFromCursor turns it back into a
                // Date, and the per-spot list sorts on this value.
                cv.put("created_on", playedGame.getCreatedOn().getTime());
                cv.put("spot_guid", playedGame.getSpotGuid());
                cv.put("result_type", playedGame.getResultType().name());
                cv.put("elo_change", playedGame.getEloChange());
                cv.put("decision_perfect_count", playedGame.getDecisionPerfectCount());
                cv.put("decision_ok_count", playedGame.getDecisionOkCount());
                cv.put("decision_mistake_count", playedGame.getDecisionMistakeCount());
                cv.put("decision_blunder_count", playedGame.getDecisionBlunderCount());
                cv.put("hero_card_1", playedGame.getHeroCard1().toKey());
                cv.put("hero_card_2", playedGame.getHeroCard2().toKey());
                cv.put("villain_card_1", playedGame.getVillainCard1().toKey());
                cv.put("villain_card_2", playedGame.getVillainCard2().toKey());
                // A null board card, such as the turn and river of a flop-only hand, leaves its
                // column unset so that fetchCardFromSql reads it back as null.
                addBoardCardToContentValues(cv, playedGame.getBoardCard1(), "board_card_1");
                addBoardCardToContentValues(cv, playedGame.getBoardCard2(), "board_card_2");
                addBoardCardToContentValues(cv, playedGame.getBoardCard3(), "board_card_3");
                addBoardCardToContentValues(cv, playedGame.getBoardCard4(), "board_card_4");
                addBoardCardToContentValues(cv, playedGame.getBoardCard5(), "board_card_5");
                cv.put("hero_position", playedGame.getHeroPosition().name());
                cv.put("villain_position", playedGame.getVillainPosition().name());
                cv.put("ip_position", playedGame.getIpPosition().name());
                cv.put("oop_position", playedGame.getOopPosition().name());
                cv.put("position_type", playedGame.getHeroPositionType().name());
                // Fingerprint of every present card, built from the same card fields written
                // above.
                cv.put("cards_hash", createCardsHash(playedGame));
                // getJsonForPlayedGameId treats this blank value as the signal to fetch the JSON
                // from the handler.
                cv.put("json", ""); // The JSON is saved through the json handler instead.
                cv.put("game_format", playedGame.getFormat().name());
                cv.put("game_type", playedGame.getType().name());
                cv.put("stacksize", playedGame.getStacksize());
                cv.put("tablesize", playedGame.getTablesize());
                cv.put("big_blind", playedGame.getBigBlind());
                cv.put("preflop_starting_stacksize", playedGame.getPreflopStartingStacksize());
                cv.put("pot", playedGame.getPot());
                cv.put("ante", playedGame.getAnte());
                // Optional enums are put only when present, so an absent value stays NULL in the
                // row; reading back goes through valueOfSafely for these columns.
                if (playedGame.getColorType() != null) {
                    cv.put("tag_color", playedGame.getColorType().name());
                }
                if (playedGame.getTagType() != null) {
                    cv.put("tag_type", playedGame.getTagType().name());
                }
                if (playedGame.getHighCardGroup() != null) {
                    cv.put("fc_high_card", playedGame.getHighCardGroup().name());
                }
                if (playedGame.getBoardCardTypeGroup() != null) {
                    cv.put("fc_board_card", playedGame.getBoardCardTypeGroup().name());
                }
                if (playedGame.getCardRepeatGroup() != null) {
                    cv.put("fc_card_repeat", playedGame.getCardRepeatGroup().name());
                }
                if (playedGame.getSuitGroup() != null) {
                    cv.put("fc_suit", playedGame.getSuitGroup().name());
                }
                // The Boolean is kept in three states: null writes nothing, so the column is NULL;
                // true writes 1; false writes 0. createPlayedGameFromCursor reverses this mapping.
                if (playedGame.getStraight() != null) {
                    if (playedGame.getStraight()) {
                        cv.put("fc_is_straight", 1);
                    } else {
                        cv.put("fc_is_straight", 0);
                    }
                }

                // The returned row id is both the key for the final lookup and the key under which
                // the JSON is filed, so the JSON save must follow the insert.
                long id = getDatabase().insert("played_games", null, cv);
                performanceSystemJsonHandler.saveJson(id, playedGame.getJson());

                return id;
            }
        });
        // The reload runs in a second command after the insert's command has returned.
        return getPlayedGame(id);
    }

    /**
     * Rewrites only the two tag columns of the row whose id matches playedGame, leaving every
     * other stored field as saved. A null tag type or colour sets its column to NULL instead of
     * skipping it, so clearing a tag on the object also clears it in the table.
     */
    public void updatePlayedGame(final PlayedGame playedGame) {
        DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        executor.execute(new DatabaseCommand<Void>() {
            @Override
            public Void execute() {
                // Each column is set by its own statement with bound arguments, so the type and
                // colour updates are independent of each other.
                if (playedGame.getTagType() == null) {
                    getDatabase().execSQL("update played_games set tag_type = NULL where id = ?", new Object[]{playedGame.getId()});
                } else {
                    getDatabase().execSQL("update played_games set tag_type = ? where id = ?", new Object[]{playedGame.getTagType().name(), playedGame.getId()});
                }
                if (playedGame.getColorType() == null) {
                    getDatabase().execSQL("update played_games set tag_color = NULL where id = ?", new Object[]{playedGame.getId()});
                } else {
                    getDatabase().execSQL("update played_games set tag_color = ? where id = ?", new Object[]{playedGame.getColorType().name(), playedGame.getId()});
                }
                return null;
            }
        });
    }

    /**
     * Collects the hero cards, the villain cards and whichever board cards are non-null, in that
     * fixed order, and passes the list to CardsHasher.hashFor. For example, a hand with only the
     * flop dealt gives 4 + 3 = 7 cards, and one with turn and river gives 9.
     */
    private String createCardsHash(final PlayedGame playedGame) {
        final List<Card> cards = new ArrayList<>();
        cards.add(playedGame.getHeroCard1());
        cards.add(playedGame.getHeroCard2());
        cards.add(playedGame.getVillainCard1());
        cards.add(playedGame.getVillainCard2());
        if (playedGame.getBoardCard1() != null) {
            cards.add(playedGame.getBoardCard1());
        }
        if (playedGame.getBoardCard2() != null) {
            cards.add(playedGame.getBoardCard2());
        }
        if (playedGame.getBoardCard3() != null) {
            cards.add(playedGame.getBoardCard3());
        }
        if (playedGame.getBoardCard4() != null) {
            cards.add(playedGame.getBoardCard4());
        }
        if (playedGame.getBoardCard5() != null) {
            cards.add(playedGame.getBoardCard5());
        }
        return CardsHasher.hashFor(cards);
    }


    /**
     * Writes the card's key under columnName, or nothing when the card is null.
     */
    private void addBoardCardToContentValues(final ContentValues cv, final Card card, final String columnName) {
        if (card != null) {
            cv.put(columnName, card.toKey());
        }
    }

    /**
     * Looks up the json column first and falls back to the handler when the value is blank.
     * Because savePlayedGame always writes an empty string there, games saved through this class
     * are served by PerformanceSystemJsonHandler, while a row with a non-blank column value is
     * returned as stored.
     */
    public String getJsonForPlayedGameId(final long playedGameId) {
        final DatabaseCommandExecutor databaseCommandExecutor = new DatabaseCommandExecutor(context);
        final String sqlStoredJson = databaseCommandExecutor.execute(new DatabaseCommand<String>() {
            @Override
            public String execute() {
                final Cursor c = rawQuery("SELECT json FROM played_games WHERE id = ? ",
                        new String[]{String.valueOf(playedGameId)});
                // moveToFirst on an empty result leaves the cursor after the last row, so
                // isAfterLast serves as the no-row test here.
                c.moveToFirst();
                if (!c.isAfterLast()) {
                    return c.getString(c.getColumnIndex("json"));
                }
                return null;
            }
        });
        // isBlank is also true for the null of a missing row, so an unknown id is still passed to
        // the handler.
        if (StringUtils.isBlank(sqlStoredJson)) {
            return performanceSystemJsonHandler.getJsonForId(playedGameId);
        } else {
            return sqlStoredJson;
        }
    }

    /**
     * Returns the full PlayedGame for one id, or null when no row has that id.
     */
    public PlayedGame getPlayedGame(final long playedGameId) {
        final DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        return executor.execute(new DatabaseCommand<PlayedGame>() {
            @Override
            public PlayedGame execute() {
                PlayedGame playedGame = null;
                // The column list must cover every column that createPlayedGameFromCursor reads,
                // because that method looks each one up by name.
                final Cursor c = rawQuery("SELECT id, "
                                + " created_on, "
                                + " spot_guid, "
                                + " result_type, "
                                + " elo_change, "
                                + " decision_perfect_count, "
                                + " decision_ok_count, "
                                + " decision_mistake_count, "
                                + " decision_blunder_count, "
                                + " hero_card_1, "
                                + " hero_card_2, "
                                + " villain_card_1, "
                                + " villain_card_2, "
                                + " board_card_1, "
                                + " board_card_2, "
                                + " board_card_3, "
                                + " board_card_4, "
                                + " board_card_5, "
                                + " hero_position, "
                                + " villain_position, "
                                + " ip_position, "
                                + " oop_position, "
                                + " cards_hash, tag_type, tag_color, fc_high_card, fc_board_card, fc_card_repeat, fc_suit, fc_is_straight, game_type, game_format, stacksize, preflop_starting_stacksize, pot, ante, tablesize, big_blind "
                                + " FROM played_games WHERE id = ? ",
                        new String[]{String.valueOf(playedGameId)});
                c.moveToFirst();
                if (!c.isAfterLast()) {
                    playedGame = createPlayedGameFromCursor(c);
                }
                return playedGame;
            }
        });
    }

    /**
     * Returns up to 200 games of one spot, newest first by created_on. An unknown spot gives an
     * empty list, never null.
     */
    public List<PlayedGame> getPlayedGamesForSpot(final String spotGuid) {
        final DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        return executor.execute(new DatabaseCommand<List<PlayedGame>>() {
            @Override
            public List<PlayedGame> execute() {
                final List<PlayedGame> playedGames = new ArrayList<>();
                final Cursor c = rawQuery("SELECT id, "
                                + " created_on, "
                                + " spot_guid, "
                                + " result_type, "
                                + " elo_change, "
                                + " decision_perfect_count, "
                                + " decision_ok_count, "
                                + " decision_mistake_count, "
                                + " decision_blunder_count, "
                                + " hero_card_1, "
                                + " hero_card_2, "
                                + " villain_card_1, "
                                + " villain_card_2, "
                                + " board_card_1, "
                                + " board_card_2, "
                                + " board_card_3, "
                                + " board_card_4, "
                                + " board_card_5, "
                                + " hero_position, "
                                + " villain_position, "
                                + " ip_position, "
                                + " oop_position, "
                                + " cards_hash, tag_type, tag_color, fc_high_card, fc_board_card, fc_card_repeat, fc_suit, fc_is_straight, game_type, game_format, stacksize, preflop_starting_stacksize, pot, ante, tablesize, big_blind "
                                + " FROM played_games WHERE spot_guid = ? ORDER BY created_on DESC LIMIT 200",
                        new String[]{spotGuid});
                c.moveToFirst();
                // Walks every row and builds one PlayedGame per row, in the order of the query.
                while (!c.isAfterLast()) {
                    playedGames.add(createPlayedGameFromCursor(c));
                    c.moveToNext();
                }
                return playedGames;
            }
        });
    }

    /**
     * Maps the cursor's current row to a new PlayedGame without moving the cursor. Required
     * columns are parsed with enum valueOf, which throws for a null or unknown name. So
     * result_type, the four positions, game_format and game_type must hold names of current enum
     * constants. The optional tag and feature-class columns go through valueOfSafely instead.
     */
    public static PlayedGame createPlayedGameFromCursor(final Cursor c) {
        final PlayedGame playedGame = new PlayedGame();
        playedGame.setId(c.getLong(c.getColumnIndex("id")));
        // created_on holds milliseconds, as written by savePlayedGame.
        playedGame.setCreatedOn(new Date(c.getLong(c.getColumnIndex("created_on"))));
        playedGame.setSpotGuid(c.getString(c.getColumnIndex("spot_guid")));
        playedGame.setResultType(GtoAssessmentResultType.valueOf(c.getString(c.getColumnIndex("result_type"))));
        playedGame.setEloChange(c.getLong(c.getColumnIndex("elo_change")));
        playedGame.setDecisionPerfectCount(c.getLong(c.getColumnIndex("decision_perfect_count")));
        playedGame.setDecisionOkCount(c.getLong(c.getColumnIndex("decision_ok_count")));
        playedGame.setDecisionMistakeCount(c.getLong(c.getColumnIndex("decision_mistake_count")));
        playedGame.setDecisionBlunderCount(c.getLong(c.getColumnIndex("decision_blunder_count")));
        playedGame.setHeroCard1(Card.from(c.getString(c.getColumnIndex("hero_card_1"))));
        playedGame.setHeroCard2(Card.from(c.getString(c.getColumnIndex("hero_card_2"))));
        playedGame.setVillainCard1(Card.from(c.getString(c.getColumnIndex("villain_card_1"))));
        playedGame.setVillainCard2(Card.from(c.getString(c.getColumnIndex("villain_card_2"))));
        // Board card columns may be NULL and then come back as null cards.
        playedGame.setBoardCard1(fetchCardFromSql(c, "board_card_1"));
        playedGame.setBoardCard2(fetchCardFromSql(c, "board_card_2"));
        playedGame.setBoardCard3(fetchCardFromSql(c, "board_card_3"));
        playedGame.setBoardCard4(fetchCardFromSql(c, "board_card_4"));
        playedGame.setBoardCard5(fetchCardFromSql(c, "board_card_5"));
        playedGame.setHeroPosition(SeatPosition.valueOf(c.getString(c.getColumnIndex("hero_position"))));
        playedGame.setVillainPosition(SeatPosition.valueOf(c.getString(c.getColumnIndex("villain_position"))));
        playedGame.setIpPosition(SeatPosition.valueOf(c.getString(c.getColumnIndex("ip_position"))));
        playedGame.setOopPosition(SeatPosition.valueOf(c.getString(c.getColumnIndex("oop_position"))));
        playedGame.setCardsHash(c.getString(c.getColumnIndex("cards_hash")));
        playedGame.setFormat(SpotFormat.valueOf(c.getString(c.getColumnIndex("game_format"))));
        playedGame.setType(AvailableSpotType.valueOf(c.getString(c.getColumnIndex("game_type"))));
        // Stack sizes, pot and ante are read as floats; table size and big blind are read as ints.
        playedGame.setStacksize(c.getFloat(c.getColumnIndex("stacksize")));
        playedGame.setPreflopStartingStacksize(c.getFloat(c.getColumnIndex("preflop_starting_stacksize")));
        playedGame.setPot(c.getFloat(c.getColumnIndex("pot")));
        playedGame.setAnte(c.getFloat(c.getColumnIndex("ante")));
        playedGame.setTablesize(c.getInt(c.getColumnIndex("tablesize")));
        playedGame.setBigBlind(c.getInt(c.getColumnIndex("big_blind")));
        playedGame.setTagType(ShareHandTagType.valueOfSafely(c.getString(c.getColumnIndex("tag_type"))));
        playedGame.setColorType(VelteNixColorType.valueOfSafely(c.getString(c.getColumnIndex("tag_color"))));
        playedGame.setHighCardGroup(HighCardGroup.valueOfSafely(c.getString(c.getColumnIndex("fc_high_card"))));
        playedGame.setBoardCardTypeGroup(BoardCardTypeGroup.valueOfSafely(c.getString(c.getColumnIndex("fc_board_card"))));
        playedGame.setCardRepeatGroup(CardRepeatGroup.valueOfSafely(c.getString(c.getColumnIndex("fc_card_repeat"))));
        playedGame.setSuitGroup(SuitGroup.valueOfSafely(c.getString(c.getColumnIndex("fc_suit"))));
        // A NULL column leaves straight unset; otherwise a stored 1 becomes TRUE and any other
        // number becomes FALSE.
        if (!c.isNull(c.getColumnIndex("fc_is_straight"))) {
            if (c.getInt(c.getColumnIndex("fc_is_straight")) == 1) {
                playedGame.setStraight(Boolean.TRUE);
            } else {
                playedGame.setStraight(Boolean.FALSE);
            }
        }
        return playedGame;
    }

    /**
     * Returns null for a NULL column and otherwise parses the stored key with Card.from, mirroring
     * addBoardCardToContentValues.
     */
    private static Card fetchCardFromSql(final Cursor c, final String cardName) {
        final int cardIndex = c.getColumnIndex(cardName);
        if (c.isNull(cardIndex)) {
            return null;
        }
        return Card.from(c.getString(cardIndex));
    }

    /**
     * Returns each available spot, and a count of how many times that spot was played.
     */
    public List<SpotPerformanceSummary> getAllSpots() {

        // The catalogue decides which spots appear in the result; the table only supplies their
        // counts.
        final AvailableSpots availableSpots = availableSpotService.getAvailableSpots();

        final DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        final Map<String, Integer> spotCounts = executor.execute(new DatabaseCommand<Map<String, Integer>>() {
            @Override
            public Map<String, Integer> execute() {
                // Keyed by spot_guid, with one entry per distinct guid in the table.
                final Map<String, Integer> spotCounts = new HashMap<>();
                // Count the stored played games per spot
                final Cursor c = rawQuery("SELECT spot_guid, "
                                + " count(1) as games_played FROM played_games GROUP BY spot_guid",
                        new String[]{});
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    spotCounts.put(c.getString(c.getColumnIndex("spot_guid")), c.getInt((c.getColumnIndex("games_played"))));
                    c.moveToNext();
                }
                return spotCounts;
            }
        });

        final List<SpotPerformanceSummary> summaries = new ArrayList<>();
        // A null catalogue makes the method return an empty list.
        if (availableSpots != null) {
            for (AvailableSpot availableSpot : availableSpots.getSpots()) {
                // A spot with no stored games has no map entry and is reported with 0. For
                // example, counts {A: 3} and a catalogue listing A and B give A with 3 and B with
                // 0. Games stored under a guid missing from the catalogue are not reported.
                Integer count = spotCounts.get(availableSpot.getGuid());
                if (count == null) {
                    count = 0;
                }
                summaries.add(new SpotPerformanceSummary(availableSpot, count));
            }
        }
        return summaries;
    }

    /**
     * Returns the given spot, and a count of how many times that spot was played.
     */
    public SpotPerformanceSummary getSpot(final String spotGuid) {

        // The count query runs before the catalogue is searched, so it runs even when the spot is
        // then not found.
        final AvailableSpots availableSpots = availableSpotService.getAvailableSpots();

        final DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        final Integer gamesPlayed = executor.execute(new DatabaseCommand<Integer>() {
            @Override
            public Integer execute() {
                // Count the stored played games for this spot
                final Cursor c = rawQuery("SELECT count(1) as games_played FROM played_games WHERE spot_guid = ? GROUP BY spot_guid",
                        new String[]{spotGuid});
                // With GROUP BY, a spot without games yields no row at all, so the zero comes from
                // the fallback below rather than from count.
                c.moveToFirst();
                if (!c.isAfterLast()) {
                    return c.getInt((c.getColumnIndex("games_played")));
                }
                return 0;
            }
        });

        if (availableSpots != null) {
            for (AvailableSpot availableSpot : availableSpots.getSpots()) {
                // This guid comparison ignores case, and the first matching spot is returned. No
                // match, or a null catalogue, returns null.
                if (availableSpot.getGuid().equalsIgnoreCase(spotGuid)) {
                    return new SpotPerformanceSummary(availableSpot, gamesPlayed);
                }
            }
        }
        return null;
    }

    /**
     * Totals every stored game, split by result type. One aggregate query runs per
     * GtoAssessmentResultType constant. Without GROUP BY each query returns exactly one row, so
     * the loop body runs once per type.
     */
    public PlayedSpotTypeOnlyPerformanceStats getOverallStat() {
        final DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        final PlayedSpotTypeOnlyPerformanceStats stats = executor.execute(new DatabaseCommand<PlayedSpotTypeOnlyPerformanceStats>() {
            @Override
            public PlayedSpotTypeOnlyPerformanceStats execute() {
                final PlayedSpotTypeOnlyPerformanceStats stats = new PlayedSpotTypeOnlyPerformanceStats();
                for (final GtoAssessmentResultType type : GtoAssessmentResultType.values()) {
                    final Cursor c = rawQuery("SELECT "
                                    + "SUM(elo_change) as elo_change_sum, "
                                    + "count(1) as games_played "
                                    + "FROM played_games where result_type = ? ",
                            new String[]{type.name()});
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        final int gamesPlayed = c.getInt(c.getColumnIndex("games_played"));
                        // A type with no games leaves its count at the stats default and skips
                        // reading the sum, which SQL returns as NULL for an empty set.
                        if (gamesPlayed > 0) {
                            final int eloChange = c.getInt(c.getColumnIndex("elo_change_sum"));
                            // Only the four named types get a count, but the elo sum below is
                            // added for any type that has games. For example, 3 PERFECT games
                            // worth +5, +4 and +6 and 2 BLUNDER games worth -10 and -8 give
                            // perfectCount 3, blunderCount 2 and eloChange 15 - 18 = -3.
                            if (type == GtoAssessmentResultType.PERFECT) {
                                stats.setPerfectCount(gamesPlayed);
                            } else if (type == GtoAssessmentResultType.OK) {
                                stats.setOkCount(gamesPlayed);
                            } else if (type == GtoAssessmentResultType.MISTAKE) {
                                stats.setMistakeCount(gamesPlayed);
                            } else if (type == GtoAssessmentResultType.BLUNDER) {
                                stats.setBlunderCount(gamesPlayed);
                            }
                            stats.setEloChange(stats.getEloChange() + eloChange);
                        }
                        c.moveToNext();
                    }
                }
                return stats;
            }
        });
        return stats;
    }

    /**
     * Gives the same per-result-type totals as getOverallStat, limited to games of one SpotFormat.
     * INDEXED BY forces SQLite to use idx_played_games_gf_rt, and SQLite rejects the statement
     * when that index does not exist or cannot serve the query, so the index must stay in the
     * schema.
     */
    public PlayedSpotTypeOnlyPerformanceStats getEverythingStats(final SpotFormat spotFormat) {
        final DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        final PlayedSpotTypeOnlyPerformanceStats stats = executor.execute(new DatabaseCommand<PlayedSpotTypeOnlyPerformanceStats>() {
            @Override
            public PlayedSpotTypeOnlyPerformanceStats execute() {
                final PlayedSpotTypeOnlyPerformanceStats stats = new PlayedSpotTypeOnlyPerformanceStats();
                for (final GtoAssessmentResultType type : GtoAssessmentResultType.values()) {
                    final Cursor c = rawQuery("SELECT "
                                    + "SUM(elo_change) as elo_change_sum, "
                                    + "count(1) as games_played "
                                    + "FROM played_games INDEXED BY idx_played_games_gf_rt where game_format = ? and result_type = ?",
                            new String[]{spotFormat.name(), type.name()});
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        final int gamesPlayed = c.getInt(c.getColumnIndex("games_played"));
                        if (gamesPlayed > 0) {
                            final int eloChange = c.getInt(c.getColumnIndex("elo_change_sum"));
                            if (type == GtoAssessmentResultType.PERFECT) {
                                stats.setPerfectCount(gamesPlayed);
                            } else if (type == GtoAssessmentResultType.OK) {
                                stats.setOkCount(gamesPlayed);
                            } else if (type == GtoAssessmentResultType.MISTAKE) {
                                stats.setMistakeCount(gamesPlayed);
                            } else if (type == GtoAssessmentResultType.BLUNDER) {
                                stats.setBlunderCount(gamesPlayed);
                            }
                            stats.setEloChange(stats.getEloChange() + eloChange);
                        }
                        c.moveToNext();
                    }
                }
                return stats;
            }
        });
        return stats;
    }

    /**
     * Splits one spot's games by the hero's position type and by result. Each group row sets
     * exactly one count and adds its elo sum to that side's running total. For example, groups
     * (OOP, OK, 4 games, +8) and (OOP, MISTAKE, 1 game, -6) give oopOkCount 4, oopMistakeCount 1
     * and oopEloChange 2.
     */
    public PlayedSpotPerformanceStats getStatsSummaryForSpot(final String spotGuid) {
        final DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        final PlayedSpotPerformanceStats stats = executor.execute(new DatabaseCommand<PlayedSpotPerformanceStats>() {
            @Override
            public PlayedSpotPerformanceStats execute() {
                final PlayedSpotPerformanceStats stats = new PlayedSpotPerformanceStats();
                // Sum up the stored played games of this spot per position and result
                final Cursor c = rawQuery("SELECT position_type, "
                                + " result_type, "
                                + " SUM(elo_change) as elo_change_sum, "
                                + " count(1) as games_played FROM played_games"
                                + " WHERE spot_guid = ? GROUP BY position_type, result_type ",
                        new String[]{spotGuid});
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    final String positionTypeName = c.getString((c.getColumnIndex("position_type")));
                    final String resultTypeName = c.getString((c.getColumnIndex("result_type")));
                    final int eloChange = c.getInt(c.getColumnIndex("elo_change_sum"));
                    final int gamesPlayed = c.getInt(c.getColumnIndex("games_played"));
                    // valueOf throws for names that are not constants of these enums; a valid
                    // position type other than OOP or IP is read but not counted.
                    final PositionType positionType = PositionType.valueOf(positionTypeName);
                    final GtoAssessmentResultType resultType = GtoAssessmentResultType.valueOf(resultTypeName);
                    if (positionType == PositionType.OOP) {
                        if (resultType == GtoAssessmentResultType.PERFECT) {
                            stats.setOopPerfectCount(gamesPlayed);
                        } else if (resultType == GtoAssessmentResultType.OK) {
                            stats.setOopOkCount(gamesPlayed);
                        } else if (resultType == GtoAssessmentResultType.MISTAKE) {
                            stats.setOopMistakeCount(gamesPlayed);
                        } else if (resultType == GtoAssessmentResultType.BLUNDER) {
                            stats.setOopBlunderCount(gamesPlayed);
                        }
                        stats.setOopEloChange(stats.getOopEloChange() + eloChange);
                    } else if (positionType == PositionType.IP) {
                        if (resultType == GtoAssessmentResultType.PERFECT) {
                            stats.setIpPerfectCount(gamesPlayed);
                        } else if (resultType == GtoAssessmentResultType.OK) {
                            stats.setIpOkCount(gamesPlayed);
                        } else if (resultType == GtoAssessmentResultType.MISTAKE) {
                            stats.setIpMistakeCount(gamesPlayed);
                        } else if (resultType == GtoAssessmentResultType.BLUNDER) {
                            stats.setIpBlunderCount(gamesPlayed);
                        }
                        stats.setIpEloChange(stats.getIpEloChange() + eloChange);
                    }
                    c.moveToNext();
                }
                return stats;
            }
        });
        return stats;
    }

    /**
     * Builds per-game-type totals for one format in two passes. The first pass runs a LIMIT 1
     * existence probe for each AvailableSpotType and registers an empty stats entry only for types
     * with at least one game, so unplayed types are absent from the result rather than shown as
     * zeros. The second pass aggregates each registered type by result.
     */
    public PlayedSpotGameTypePerformanceStats getStatsSummaryByGameType(final SpotFormat spotFormat) {
        final DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        final PlayedSpotGameTypePerformanceStats stats = executor.execute(new DatabaseCommand<PlayedSpotGameTypePerformanceStats>() {
            @Override
            public PlayedSpotGameTypePerformanceStats execute() {
                final PlayedSpotGameTypePerformanceStats stats = new PlayedSpotGameTypePerformanceStats();
                final List<AvailableSpotType> purgeList = new ArrayList<>();
                for (final AvailableSpotType type : new ArrayList<>(Arrays.asList(AvailableSpotType.values()))) {
                    // The selected constant is never read; only whether any row exists matters.
                    final Cursor c = rawQuery("SELECT 'testing' " +
                                    "FROM played_games INDEXED BY idx_played_games_gf_gt " +
                                    "WHERE game_format = ? and game_type = ? LIMIT 1",
                            new String[]{spotFormat.name(), type.name()});
                    c.moveToFirst();
                    if (!c.isAfterLast()) {
                        stats.setStatsForSpotType(type, new PlayedSpotTypeOnlyPerformanceStats());
                        purgeList.add(type);
                    }
                }

                // purgeList holds exactly the types that received an entry in the first pass.
                for (final AvailableSpotType type : purgeList) {
                    final Cursor c = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_gf_gt WHERE game_format = ? AND game_type = ? GROUP BY result_type",
                            new String[]{spotFormat.name(), type.name()});
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        final String resultTypeName = c.getString((c.getColumnIndex("result_type")));
                        final int eloChange = c.getInt(c.getColumnIndex("elo_change_sum"));
                        final int gamesPlayed = c.getInt(c.getColumnIndex("games_played"));
                        final GtoAssessmentResultType resultType = GtoAssessmentResultType.valueOf(resultTypeName);

                        // Reads back the entry registered for this type in the first pass; the
                        // null check skips the row if no entry is returned.
                        final PlayedSpotTypeOnlyPerformanceStats statsForType = stats.getStatsForStacksize(type);
                        if (statsForType != null) {
                            if (resultType == GtoAssessmentResultType.PERFECT) {
                                statsForType.setPerfectCount(gamesPlayed);
                            } else if (resultType == GtoAssessmentResultType.OK) {
                                statsForType.setOkCount(gamesPlayed);
                            } else if (resultType == GtoAssessmentResultType.MISTAKE) {
                                statsForType.setMistakeCount(gamesPlayed);
                            } else if (resultType == GtoAssessmentResultType.BLUNDER) {
                                statsForType.setBlunderCount(gamesPlayed);
                            }
                            statsForType.setEloChange(statsForType.getEloChange() + eloChange);
                        }
                        c.moveToNext();
                    }
                }
                return stats;
            }
        });
        return stats;
    }

    /**
     * Follows the same two-pass shape as getStatsSummaryByGameType, keyed by preflop starting
     * stack instead of game type. Each distinct starting stack of the format gets an empty entry,
     * then each entry is aggregated by result. For example, games at starting stacks 100 and 40
     * yield two entries, each with its own counts and elo sum.
     */
    public PlayedSpotStacksizePerformanceStats getStatsSummaryByStacksize(final SpotFormat spotFormat) {
        final DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        final PlayedSpotStacksizePerformanceStats stats = executor.execute(new DatabaseCommand<PlayedSpotStacksizePerformanceStats>() {
            @Override
            public PlayedSpotStacksizePerformanceStats execute() {

                final List<Integer> purgeList = new ArrayList<>();
                final Cursor prePurgeCursor = rawQuery("SELECT distinct(preflop_starting_stacksize) as stacksize FROM played_games where game_format = ?",
                        new String[]{spotFormat.name()});
                prePurgeCursor.moveToFirst();
                final PlayedSpotStacksizePerformanceStats stats = new PlayedSpotStacksizePerformanceStats();
                while (!prePurgeCursor.isAfterLast()) {
                    // The stack size is read as an int, and that int is both the map key and the
                    // value bound in the second query.
                    final int stacksize = prePurgeCursor.getInt((prePurgeCursor.getColumnIndex("stacksize")));
                    stats.setStatsForStacksize(stacksize, new PlayedSpotTypeOnlyPerformanceStats());
                    purgeList.add(stacksize);
                    prePurgeCursor.moveToNext();
                }

                // Sum up the stored played games per starting stacksize and result
                for (final Integer purgeStacksize : purgeList) {
                    // INDEXED BY requires idx_played_games_gf_pss to exist, and the stack size is
                    // bound as its decimal string.
                    final Cursor c = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_gf_pss WHERE game_format = ? AND preflop_starting_stacksize = ? GROUP BY result_type",
                            new String[]{spotFormat.name(), String.valueOf(purgeStacksize)});
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        final String resultTypeName = c.getString((c.getColumnIndex("result_type")));
                        final int eloChange = c.getInt(c.getColumnIndex("elo_change_sum"));
                        final int gamesPlayed = c.getInt(c.getColumnIndex("games_played"));
                        final GtoAssessmentResultType resultType = GtoAssessmentResultType.valueOf(resultTypeName);

                        // Looks up the entry created above for this stack size; rows are skipped
                        // if none is found.
                        final PlayedSpotTypeOnlyPerformanceStats statsForStacksize = stats.getStatsForStacksize(purgeStacksize);
                        if (statsForStacksize != null) {
                            if (resultType == GtoAssessmentResultType.PERFECT) {
                                statsForStacksize.setPerfectCount(gamesPlayed);
                            } else if (resultType == GtoAssessmentResultType.OK) {
                                statsForStacksize.setOkCount(gamesPlayed);
                            } else if (resultType == GtoAssessmentResultType.MISTAKE) {
                                statsForStacksize.setMistakeCount(gamesPlayed);
                            } else if (resultType == GtoAssessmentResultType.BLUNDER) {
                                statsForStacksize.setBlunderCount(gamesPlayed);
                            }
                            statsForStacksize.setEloChange(statsForStacksize.getEloChange() + eloChange);
                        }
                        c.moveToNext();
                    }
                }
                return stats;
            }
        });
        return stats;
    }

}
