/*
 * Builds a BoardGroupStats over every game in played_games recorded under one game format, broken
 * down five ways by flop features. It first reads the distinct stored values of fc_high_card,
 * fc_board_card, fc_card_repeat, fc_suit and fc_is_straight for the format and turns the text
 * values into enum constants. It then runs, for each value, a query grouped by result_type and
 * folds the rows into a MoveStats through PerformanceStatsReader.accumulateStats. Only non-empty
 * rollups are stored, so each map holds just the values that produced stats.
 */
package com.calnenia.postflopplus.performance;

import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.List;

import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;
import app.valvirex.spot.GameType;

/**
 * Holds only the reader and the format and caches nothing, so each call to execute queries the
 * database again.
 */
public class SpotStatsByFormatLoader extends DatabaseOperation {


    /**
     * Passed to PerformanceStatsReader.accumulateStats with every stats cursor; this class calls
     * nothing else on it.
     */
    private final PerformanceStatsReader reader;
    /**
     * Bound through its enum name() in every query, so it must equal the text stored in
     * played_games.game_format.
     */
    private final GameType spotFormat;


    public SpotStatsByFormatLoader(PerformanceStatsReader performanceStatsReader, GameType spotFormat) {
        this.reader=performanceStatsReader;
        this.spotFormat=spotFormat;
    }


    @Override
    public Object execute() {

        BoardGroupStats boardGroupStats = new BoardGroupStats();

        List<HighCardGroup> highCards = new ArrayList<>();
        List<HandGroup> boardCards = new ArrayList<>();
        List<FlopType> flopTypes = new ArrayList<>();
        List<PairType> cardRepeatTypes = new ArrayList<>();
        List<Integer> isStraightTypes = new ArrayList<>();

        String distinctsSql = "SELECT distinct(fc_high_card) as fc_high_card FROM played_games WHERE game_format = ?";
        // Each ? is filled from the argument array in order, so the format is bound as a parameter
        // instead of being spliced into the SQL text.
        Cursor distinctHighCardsCsr = queryRawWithArgs(distinctsSql, new String[]{spotFormat.name()});

        String boardSql = "SELECT distinct(fc_board_card) as fc_board_card FROM played_games WHERE game_format = ?";
        Cursor distinctBoardCardsCsr = queryRawWithArgs(boardSql, new String[]{spotFormat.name()});

        String repeatSql = "SELECT distinct(fc_card_repeat) as fc_card_repeat FROM played_games WHERE game_format = ?";
        Cursor distinctCardRepeatsCsr = queryRawWithArgs(repeatSql, new String[]{spotFormat.name()});

        String suitSql = "SELECT distinct(fc_suit) as fc_suit FROM played_games WHERE game_format = ?";
        Cursor distinctFcSuits = queryRawWithArgs(suitSql, new String[]{spotFormat.name()});

        String straightSql = "SELECT distinct(fc_is_straight) as fc_is_straight FROM played_games WHERE game_format = ?";
        Cursor distinctFcIsStraight = queryRawWithArgs(straightSql, new String[]{spotFormat.name()});

        // Populate the entries
        distinctHighCardsCsr.moveToFirst();
        // On an empty cursor isAfterLast is already true after moveToFirst, so a format with no
        // games leaves this list empty and its map untouched.
        while (!distinctHighCardsCsr.isAfterLast()) {
            String highCardStr = distinctHighCardsCsr.getString(0);
            HighCardGroup highCardGroup = HighCardGroup.fromName(highCardStr);
            // A null from fromName drops stored strings that match no HighCardGroup constant, so
            // those values never get a stats query.
            if (null != highCardGroup) {
                highCards.add(highCardGroup);
            }
            distinctHighCardsCsr.moveToNext();
        }

        // Populate the entries
        distinctBoardCardsCsr.moveToFirst();
        while (!distinctBoardCardsCsr.isAfterLast()) {
            String boardCardStr = distinctBoardCardsCsr.getString(0);
            HandGroup handGroup = HandGroup.fromName(boardCardStr);
            if (null != handGroup) {
                boardCards.add(handGroup);
            }
            distinctBoardCardsCsr.moveToNext();
        }

        // Populate the entries
        distinctFcSuits.moveToFirst();
        while (!distinctFcSuits.isAfterLast()) {
            String flopTypeStr = distinctFcSuits.getString(0);
            FlopType type = FlopType.fromName(flopTypeStr);
            if (null != type) {
                flopTypes.add(type);
            }
            distinctFcSuits.moveToNext();
        }

        // Populate the entries
        distinctCardRepeatsCsr.moveToFirst();
        while (!distinctCardRepeatsCsr.isAfterLast()) {
            String cardRepeatTypeStr = distinctCardRepeatsCsr.getString(0);
            PairType pair = PairType.fromName(cardRepeatTypeStr);
            if (null != pair) {
                cardRepeatTypes.add(pair);
            }
            distinctCardRepeatsCsr.moveToNext();
        }

        // Populate the entries
        distinctFcIsStraight.moveToFirst();
        while (!distinctFcIsStraight.isAfterLast()) {
            // The value is read as an int with no mapping, so every distinct value, not only 0 and
            // 1, gets its own stats query.
            isStraightTypes.add(distinctFcIsStraight.getInt(0));
            distinctFcIsStraight.moveToNext();
        }

        for (HighCardGroup highCardGroup : highCards) {
            // INDEXED BY makes SQLite use the named index and raise an error instead of falling
            // back if that index is missing or unusable. The query returns one row per
            // result_type, with the summed ELO change and the game count.
            String hcStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fchc_sf WHERE fc_high_card = ? AND game_format = ?"
                    + "GROUP BY result_type";
            Cursor hcCursor = queryRawWithArgs(hcStatsSql, new String[]{highCardGroup.name(), spotFormat.name()});
            MoveStats rollup = new MoveStats();
            // accumulateStats folds each result_type row of the cursor into rollup.
            PerformanceStatsReader.accumulateStats(reader, rollup, hcCursor);
            // Values whose query produced nothing are left out of the map instead of being stored
            // as empty entries.
            if (!rollup.isEmpty()) {
                boardGroupStats.getHighCardsToStats().put(highCardGroup, rollup);
            }
        }

        for (HandGroup handGroup : boardCards) {
            String boardCardStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcbc_sf WHERE fc_board_card = ? AND game_format = ?"
                    + "GROUP BY result_type";
            Cursor boardCardCursor = queryRawWithArgs(boardCardStatsSql, new String[]{handGroup.name(), spotFormat.name()});
            MoveStats rollup = new MoveStats();
            PerformanceStatsReader.accumulateStats(reader, rollup, boardCardCursor);
            if (!rollup.isEmpty()) {
                boardGroupStats.getBoardCardTypesToStats().put(handGroup, rollup);
            }
        }

        for (FlopType flopType : flopTypes) {
            String flopTypeStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcs_sf WHERE fc_suit = ? AND game_format = ?"
                    + "GROUP BY result_type";
            Cursor flopTypeCursor = queryRawWithArgs(flopTypeStatsSql, new String[]{flopType.name(), spotFormat.name()});
            MoveStats rollup = new MoveStats();
            PerformanceStatsReader.accumulateStats(reader, rollup, flopTypeCursor);
            if (!rollup.isEmpty()) {
                // The suit map is keyed by FlopType because fc_suit text is parsed with
                // FlopType.fromName.
                boardGroupStats.getSuitGroupsToStats().put(flopType, rollup);
            }
        }

        for (PairType cardRepeatType : cardRepeatTypes) {
            String repeatStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fccr_sf WHERE fc_card_repeat = ? AND game_format = ?"
                    + "GROUP BY result_type";
            Cursor cardRepeatTypeCursor = queryRawWithArgs(repeatStatsSql, new String[]{cardRepeatType.name(), spotFormat.name()});
            MoveStats rollup = new MoveStats();
            PerformanceStatsReader.accumulateStats(reader, rollup, cardRepeatTypeCursor);
            if (!rollup.isEmpty()) {
                boardGroupStats.getCardRepeatsToStats().put(cardRepeatType, rollup);
            }
        }

        for (Integer isStraightInt : isStraightTypes) {
            String straightTypeStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcis_sf WHERE fc_is_straight = ? AND game_format = ?"
                    + "GROUP BY result_type";
            // The flag is bound as its decimal text, such as "1" or "0".
            Cursor straightTypeCursor = queryRawWithArgs(straightTypeStatsSql, new String[]{isStraightInt.toString(), spotFormat.name()});
            MoveStats rollup = new MoveStats();
            PerformanceStatsReader.accumulateStats(reader, rollup, straightTypeCursor);
            if (!rollup.isEmpty()) {
                // Only 1 maps to TRUE and any other value maps to FALSE. If both 0 and 2 occur,
                // the later put replaces the earlier rollup under FALSE.
                boardGroupStats.getStraightsToStats().put(1 == isStraightInt ? Boolean.TRUE : Boolean.FALSE, rollup);
            }
        }

        // Maps for dimensions with no matching rows stay empty, and the returned object is never
        // null.
        return boardGroupStats;
    }
}
