/*
 * Builds a BoardGroupStats for the games of a single spot, found by spot_guid in played_games,
 * broken down by high card, board card group, suit type, card repeat and straight flag. Five
 * distinct-value queries collect the values present for that spot, and the text values are parsed
 * into enum constants. Each value then gets a query grouped by result_type whose rows
 * accumulateStats folds into a MoveStats. Rollups that stay empty are dropped, so the maps list
 * only values with recorded games.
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

/**
 * Keeps just the reader and the guid and caches nothing, so every call to execute reads current
 * data.
 */
public class SpotStatsByGuidLoader extends DatabaseOperation {


    /**
     * Handed to PerformanceStatsReader.accumulateStats alongside each stats cursor and not used in
     * any other way.
     */
    private final PerformanceStatsReader reader;
    /**
     * Bound unchanged as the spot_guid parameter of every query; a guid with no games yields an
     * object whose maps are all empty.
     */
    private final String spotGuid;


    public SpotStatsByGuidLoader(PerformanceStatsReader performanceStatsReader, String spotGuid) {
        this.reader=performanceStatsReader;
        this.spotGuid=spotGuid;
    }


    @Override
    public Object execute() {

        BoardGroupStats boardGroupStats = new BoardGroupStats();

        List<HighCardGroup> highCards = new ArrayList<>();
        List<HandGroup> boardCards = new ArrayList<>();
        List<FlopType> flopTypes = new ArrayList<>();
        List<PairType> cardRepeatTypes = new ArrayList<>();
        List<Integer> isStraightTypes = new ArrayList<>();

        String distinctsSql = "SELECT distinct(fc_high_card) as fc_high_card FROM played_games WHERE spot_guid = ?";
        // The guid fills the ? placeholder as a bound argument, not as part of the SQL text.
        Cursor distinctHighCardsCsr = queryRawWithArgs(distinctsSql, new String[]{spotGuid});

        String boardSql = "SELECT distinct(fc_board_card) as fc_board_card FROM played_games WHERE spot_guid = ?";
        Cursor distinctBoardCardsCsr = queryRawWithArgs(boardSql, new String[]{spotGuid});

        String repeatSql = "SELECT distinct(fc_card_repeat) as fc_card_repeat FROM played_games WHERE spot_guid = ?";
        Cursor distinctCardRepeatsCsr = queryRawWithArgs(repeatSql, new String[]{spotGuid});

        String suitSql = "SELECT distinct(fc_suit) as fc_suit FROM played_games WHERE spot_guid = ?";
        Cursor distinctFcSuits = queryRawWithArgs(suitSql, new String[]{spotGuid});

        String straightSql = "SELECT distinct(fc_is_straight) as fc_is_straight FROM played_games WHERE spot_guid = ?";
        Cursor distinctFcIsStraight = queryRawWithArgs(straightSql, new String[]{spotGuid});

        // Populate the entries
        distinctHighCardsCsr.moveToFirst();
        // isAfterLast is true straight after moveToFirst when the cursor has no rows, so this loop
        // then adds nothing.
        while (!distinctHighCardsCsr.isAfterLast()) {
            String highCardStr = distinctHighCardsCsr.getString(0);
            HighCardGroup highCardGroup = HighCardGroup.fromName(highCardStr);
            // Stored strings that HighCardGroup.fromName cannot match come back null and are
            // skipped, so those values get no stats.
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
            // Every distinct integer is kept as it is, so a value other than 0 or 1 still gets its
            // own query below.
            isStraightTypes.add(distinctFcIsStraight.getInt(0));
            distinctFcIsStraight.moveToNext();
        }

        for (HighCardGroup highCardGroup : highCards) {
            // With INDEXED BY, SQLite must use the named index and fails the statement instead of
            // choosing another plan if the index is absent or unusable. The query gives one row
            // per result_type with the ELO sum and the games played.
            String hcStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fchc_sg WHERE fc_high_card = ? AND spot_guid = ?"
                    + "GROUP BY result_type";
            Cursor hcCursor = queryRawWithArgs(hcStatsSql, new String[]{highCardGroup.name(), spotGuid});
            MoveStats rollup = new MoveStats();
            // accumulateStats adds every row of the cursor into rollup.
            PerformanceStatsReader.accumulateStats(reader, rollup, hcCursor);
            // An empty rollup means no matching rows for this value, so the value gets no entry.
            if (!rollup.isEmpty()) {
                boardGroupStats.getHighCardsToStats().put(highCardGroup, rollup);
            }
        }

        for (HandGroup handGroup : boardCards) {
            String boardCardStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcbc_sg WHERE fc_board_card = ? AND spot_guid = ?"
                    + "GROUP BY result_type";
            Cursor boardCardCursor = queryRawWithArgs(boardCardStatsSql, new String[]{handGroup.name(), spotGuid});
            MoveStats rollup = new MoveStats();
            PerformanceStatsReader.accumulateStats(reader, rollup, boardCardCursor);
            if (!rollup.isEmpty()) {
                boardGroupStats.getBoardCardTypesToStats().put(handGroup, rollup);
            }
        }

        for (FlopType flopType : flopTypes) {
            String flopTypeStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcs_sg WHERE fc_suit = ? AND spot_guid = ?"
                    + "GROUP BY result_type";
            Cursor flopTypeCursor = queryRawWithArgs(flopTypeStatsSql, new String[]{flopType.name(), spotGuid});
            MoveStats rollup = new MoveStats();
            PerformanceStatsReader.accumulateStats(reader, rollup, flopTypeCursor);
            if (!rollup.isEmpty()) {
                // fc_suit text was parsed with FlopType.fromName, so the suit map uses FlopType
                // keys.
                boardGroupStats.getSuitGroupsToStats().put(flopType, rollup);
            }
        }

        for (PairType cardRepeatType : cardRepeatTypes) {
            String repeatStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fccr_sg WHERE fc_card_repeat = ? AND spot_guid = ?"
                    + "GROUP BY result_type";
            Cursor cardRepeatTypeCursor = queryRawWithArgs(repeatStatsSql, new String[]{cardRepeatType.name(), spotGuid});
            MoveStats rollup = new MoveStats();
            PerformanceStatsReader.accumulateStats(reader, rollup, cardRepeatTypeCursor);
            if (!rollup.isEmpty()) {
                boardGroupStats.getCardRepeatsToStats().put(cardRepeatType, rollup);
            }
        }

        for (Integer isStraightInt : isStraightTypes) {
            String straightTypeStatsSql = "SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcis_sg WHERE fc_is_straight = ? AND spot_guid = ?"
                    + "GROUP BY result_type";
            // toString turns the flag into its decimal text, such as "0", before it is bound.
            Cursor straightTypeCursor = queryRawWithArgs(straightTypeStatsSql, new String[]{isStraightInt.toString(), spotGuid});
            MoveStats rollup = new MoveStats();
            PerformanceStatsReader.accumulateStats(reader, rollup, straightTypeCursor);
            if (!rollup.isEmpty()) {
                // 1 becomes TRUE and every other value becomes FALSE. With both 0 and 3 present,
                // the later put overwrites the earlier rollup under the FALSE key.
                boardGroupStats.getStraightsToStats().put(1 == isStraightInt ? Boolean.TRUE : Boolean.FALSE, rollup);
            }
        }

        // Always a new object; each map holds only values whose rollup had data.
        return boardGroupStats;
    }
}
