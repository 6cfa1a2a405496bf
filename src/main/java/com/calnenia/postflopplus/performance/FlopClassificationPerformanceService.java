/*
 * Builds flop-classification performance breakdowns from the played_games table. For each of five
 * board features (high card group, board card type, suit group, card repeat group and straight
 * flag), it first reads the distinct values stored in that column. It then runs one grouped query
 * per value to count games per result type and total their elo_change. The three public methods
 * differ only in the row filter: a single spot_guid, a single game_format, or no filter. Each runs
 * its queries inside a DatabaseCommand passed to a new DatabaseCommandExecutor, and all of them
 * use addResultStateTo to turn a grouped cursor into a PlayedSpotTypeOnlyPerformanceStats.
 */
package com.calnenia.postflopplus.performance;

import android.content.Context;
import android.database.Cursor;

import com.calnenia.postflopplus.spots.SpotFormat;
import com.calnenia.postflopplus.sqlite.DatabaseCommand;
import com.calnenia.postflopplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.postflopplus.training.BoardCardTypeGroup;
import com.calnenia.postflopplus.training.CardRepeatGroup;
import com.calnenia.postflopplus.training.GtoAssessmentResultType;
import app.game.HighCardGroup;
import com.calnenia.postflopplus.training.SuitGroup;

import java.util.ArrayList;
import java.util.List;

public class FlopClassificationPerformanceService {
    /**
     * Held for the life of the service and given to each DatabaseCommandExecutor that a public
     * method creates.
     */
    private final Context context;

    public FlopClassificationPerformanceService(Context context) {
        this.context = context;
    }

    /**
     * Returns per-feature stats restricted to rows whose spot_guid equals the argument. A spot
     * with no played rows yields a container whose maps receive no entries, because every
     * distinct-value list stays empty.
     */
    public PlayedSpotFlopClassificationPerformanceStats getFlopClassificationStatForSpot(final String spotGuid) {
        // A fresh executor is built on every call, so no database handle is kept between calls.
        DatabaseCommandExecutor databaseCommandExecutor = new DatabaseCommandExecutor(context);
        // The anonymous command's execute body holds all the work; rawQuery is called unqualified
        // inside it, so it resolves to DatabaseCommand's method, and the executor returns whatever
        // this body returns.
        return databaseCommandExecutor.execute(new DatabaseCommand<PlayedSpotFlopClassificationPerformanceStats>() {
            @Override
            public PlayedSpotFlopClassificationPerformanceStats execute() {
                // Only groups whose stats are non-empty are ever put into this container's maps.
                PlayedSpotFlopClassificationPerformanceStats playedSpotFlopClassificationPerformanceStats = new PlayedSpotFlopClassificationPerformanceStats();

                List<HighCardGroup> highCards = new ArrayList<>();
                List<BoardCardTypeGroup> boardCardTypeGroups = new ArrayList<>();
                List<SuitGroup> suitGroups = new ArrayList<>();
                List<CardRepeatGroup> cardRepeatGroups = new ArrayList<>();
                // The straight flag is collected as raw integers rather than an enum, because it
                // is read with getInt and later turned into a Boolean key.
                List<Integer> straightGroups = new ArrayList<>();

                // The five distinct-value queries are all issued before any cursor is read, and
                // each binds spotGuid to its single placeholder.
                Cursor fchcCursor = rawQuery("SELECT distinct(fc_high_card) as fc_high_card FROM played_games WHERE spot_guid = ?", new String[]{spotGuid});
                Cursor fcbcCursor = rawQuery("SELECT distinct(fc_board_card) as fc_board_card FROM played_games WHERE spot_guid = ?", new String[]{spotGuid});
                Cursor fccrCursor = rawQuery("SELECT distinct(fc_card_repeat) as fc_card_repeat FROM played_games WHERE spot_guid = ?", new String[]{spotGuid});
                Cursor fcsCursor = rawQuery("SELECT distinct(fc_suit) as fc_suit FROM played_games WHERE spot_guid = ?", new String[]{spotGuid});
                Cursor fcisCursor = rawQuery("SELECT distinct(fc_is_straight) as fc_is_straight FROM played_games WHERE spot_guid = ?", new String[]{spotGuid});

                // An empty cursor is handled by the loop test: isAfterLast is true when there are
                // no rows, so the list simply stays empty.
                fchcCursor.moveToFirst();
                while (!fchcCursor.isAfterLast()) {
                    // Column 0 is the only selected column. Values for which valueOfSafely yields
                    // null are skipped, so only recognised group names are queried below.
                    HighCardGroup highCard = HighCardGroup.valueOfSafely(fchcCursor.getString(0));
                    if (highCard != null) {
                        highCards.add(highCard);
                    }
                    fchcCursor.moveToNext();
                }

                fcbcCursor.moveToFirst();
                while (!fcbcCursor.isAfterLast()) {
                    BoardCardTypeGroup boardCardTypeGroup = BoardCardTypeGroup.valueOfSafely(fcbcCursor.getString(0));
                    if (boardCardTypeGroup != null) {
                        boardCardTypeGroups.add(boardCardTypeGroup);
                    }
                    fcbcCursor.moveToNext();
                }

                // Suits are read before card repeats here, although their cursors were opened in
                // the other order; the lists are independent, so the order does not matter.
                fcsCursor.moveToFirst();
                while (!fcsCursor.isAfterLast()) {
                    SuitGroup suitGroup = SuitGroup.valueOfSafely(fcsCursor.getString(0));
                    if (suitGroup != null) {
                        suitGroups.add(suitGroup);
                    }
                    fcsCursor.moveToNext();
                }

                fccrCursor.moveToFirst();
                while (!fccrCursor.isAfterLast()) {
                    CardRepeatGroup cardRepeatGroup = CardRepeatGroup.valueOfSafely(fccrCursor.getString(0));
                    if (cardRepeatGroup != null) {
                        cardRepeatGroups.add(cardRepeatGroup);
                    }
                    fccrCursor.moveToNext();
                }

                fcisCursor.moveToFirst();
                while (!fcisCursor.isAfterLast()) {
                    // The flag is taken as an int with no filtering, so every distinct stored
                    // value gets its own query below.
                    straightGroups.add(fcisCursor.getInt(0));
                    fcisCursor.moveToNext();
                }

                // One grouped query runs per distinct value. For example, three distinct high-card
                // groups mean three queries, each returning up to one row per result_type.
                for (HighCardGroup highCard : highCards) {
                    // INDEXED BY names idx_played_games_fchc_sg, and SQLite rejects the statement
                    // if that index does not exist. The bind order must match the placeholders:
                    // the enum name first, then spotGuid.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fchc_sg WHERE fc_high_card = ? AND spot_guid = ?GROUP BY result_type", new String[]{highCard.name(), spotGuid});

                    // A new stats object is made per group, so counts from one group never leak
                    // into another.
                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    // A group is stored only when its stats are not empty, so a value whose query
                    // returned nothing is left out of the map.
                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getHighCardsToStats().put(highCard, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (BoardCardTypeGroup boardCardTypeGroup : boardCardTypeGroups) {
                    // This uses the same pattern as the high-card query, with board card type
                    // names bound against fc_board_card and index idx_played_games_fcbc_sg.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcbc_sg WHERE fc_board_card = ? AND spot_guid = ?GROUP BY result_type", new String[]{boardCardTypeGroup.name(), spotGuid});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getBoardCardTypesToStats().put(boardCardTypeGroup, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (SuitGroup suitGroup : suitGroups) {
                    // The suit group name is matched against fc_suit through
                    // idx_played_games_fcs_sg.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcs_sg WHERE fc_suit = ? AND spot_guid = ?GROUP BY result_type", new String[]{suitGroup.name(), spotGuid});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getSuitGroupsToStats().put(suitGroup, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (CardRepeatGroup cardRepeatGroup : cardRepeatGroups) {
                    // The card repeat group name is matched against fc_card_repeat through
                    // idx_played_games_fccr_sg.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fccr_sg WHERE fc_card_repeat = ? AND spot_guid = ?GROUP BY result_type", new String[]{cardRepeatGroup.name(), spotGuid});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getCardRepeatsToStats().put(cardRepeatGroup, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (Integer straightGroup : straightGroups) {
                    // The integer flag is bound as text through toString; for example, 1 becomes
                    // "1" and is compared with fc_is_straight.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcis_sg WHERE fc_is_straight = ? AND spot_guid = ?GROUP BY result_type", new String[]{straightGroup.toString(), spotGuid});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        // Only the value 1 maps to TRUE, and every other value maps to FALSE. With
                        // distinct values 0 and 1, the map gets a FALSE entry and a TRUE entry; if
                        // two values other than 1 were present, the later put would replace the
                        // earlier one under FALSE.
                        playedSpotFlopClassificationPerformanceStats.getStraightsToStats().put(straightGroup == 1 ? Boolean.TRUE : Boolean.FALSE, playedSpotTypeOnlyPerformanceStats);
                    }
                }
                // The filled container is returned from the command, and the executor returns it
                // to the caller.
                return playedSpotFlopClassificationPerformanceStats;
            }
        });
    }

    /**
     * Returns the same breakdown as the spot version, but over every row whose game_format equals
     * spotFormat.name(). The grouped queries use the indexes ending in _sf instead of _sg.
     */
    public PlayedSpotFlopClassificationPerformanceStats getOverallFlopClassificationStat(final SpotFormat spotFormat) {
        DatabaseCommandExecutor databaseCommandExecutor = new DatabaseCommandExecutor(context);
        return databaseCommandExecutor.execute(new DatabaseCommand<PlayedSpotFlopClassificationPerformanceStats>() {
            @Override
            public PlayedSpotFlopClassificationPerformanceStats execute() {
                PlayedSpotFlopClassificationPerformanceStats playedSpotFlopClassificationPerformanceStats = new PlayedSpotFlopClassificationPerformanceStats();

                List<HighCardGroup> highCards = new ArrayList<>();
                List<BoardCardTypeGroup> boardCardTypeGroups = new ArrayList<>();
                List<SuitGroup> suitGroups = new ArrayList<>();
                List<CardRepeatGroup> cardRepeatGroups = new ArrayList<>();
                List<Integer> straightGroups = new ArrayList<>();

                // spotFormat is bound by its enum name, so the stored game_format text must equal
                // that name for rows to match.
                Cursor fchcCursor = rawQuery("SELECT distinct(fc_high_card) as fc_high_card FROM played_games WHERE game_format = ?", new String[]{spotFormat.name()});
                Cursor fcbcCursor = rawQuery("SELECT distinct(fc_board_card) as fc_board_card FROM played_games WHERE game_format = ?", new String[]{spotFormat.name()});
                Cursor fccrCursor = rawQuery("SELECT distinct(fc_card_repeat) as fc_card_repeat FROM played_games WHERE game_format = ?", new String[]{spotFormat.name()});
                Cursor fcsCursor = rawQuery("SELECT distinct(fc_suit) as fc_suit FROM played_games WHERE game_format = ?", new String[]{spotFormat.name()});
                Cursor fcisCursor = rawQuery("SELECT distinct(fc_is_straight) as fc_is_straight FROM played_games WHERE game_format = ?", new String[]{spotFormat.name()});

                fchcCursor.moveToFirst();
                while (!fchcCursor.isAfterLast()) {
                    // Unrecognised high-card values are dropped here, just as in the spot-based
                    // method.
                    HighCardGroup highCard = HighCardGroup.valueOfSafely(fchcCursor.getString(0));
                    if (highCard != null) {
                        highCards.add(highCard);
                    }
                    fchcCursor.moveToNext();
                }

                fcbcCursor.moveToFirst();
                while (!fcbcCursor.isAfterLast()) {
                    BoardCardTypeGroup boardCardTypeGroup = BoardCardTypeGroup.valueOfSafely(fcbcCursor.getString(0));
                    if (boardCardTypeGroup != null) {
                        boardCardTypeGroups.add(boardCardTypeGroup);
                    }
                    fcbcCursor.moveToNext();
                }

                fcsCursor.moveToFirst();
                while (!fcsCursor.isAfterLast()) {
                    SuitGroup suitGroup = SuitGroup.valueOfSafely(fcsCursor.getString(0));
                    if (suitGroup != null) {
                        suitGroups.add(suitGroup);
                    }
                    fcsCursor.moveToNext();
                }

                fccrCursor.moveToFirst();
                while (!fccrCursor.isAfterLast()) {
                    CardRepeatGroup cardRepeatGroup = CardRepeatGroup.valueOfSafely(fccrCursor.getString(0));
                    if (cardRepeatGroup != null) {
                        cardRepeatGroups.add(cardRepeatGroup);
                    }
                    fccrCursor.moveToNext();
                }

                fcisCursor.moveToFirst();
                while (!fcisCursor.isAfterLast()) {
                    // Raw flag values are collected for the per-value queries that follow.
                    straightGroups.add(fcisCursor.getInt(0));
                    fcisCursor.moveToNext();
                }

                for (HighCardGroup highCard : highCards) {
                    // The high-card name and the format name are bound in placeholder order; the
                    // index named here must exist, or SQLite refuses the query.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fchc_sf WHERE fc_high_card = ? AND game_format = ?GROUP BY result_type", new String[]{highCard.name(), spotFormat.name()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    // Empty results are skipped, so a group appears in the map only when at least
                    // one result row added data.
                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getHighCardsToStats().put(highCard, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (BoardCardTypeGroup boardCardTypeGroup : boardCardTypeGroups) {
                    // The board card type is matched with the game_format filter through
                    // idx_played_games_fcbc_sf.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcbc_sf WHERE fc_board_card = ? AND game_format = ?GROUP BY result_type", new String[]{boardCardTypeGroup.name(), spotFormat.name()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getBoardCardTypesToStats().put(boardCardTypeGroup, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (SuitGroup suitGroup : suitGroups) {
                    // The suit group is matched with the game_format filter through
                    // idx_played_games_fcs_sf.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcs_sf WHERE fc_suit = ? AND game_format = ?GROUP BY result_type", new String[]{suitGroup.name(), spotFormat.name()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getSuitGroupsToStats().put(suitGroup, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (CardRepeatGroup cardRepeatGroup : cardRepeatGroups) {
                    // The card repeat group is matched with the game_format filter through
                    // idx_played_games_fccr_sf.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fccr_sf WHERE fc_card_repeat = ? AND game_format = ?GROUP BY result_type", new String[]{cardRepeatGroup.name(), spotFormat.name()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getCardRepeatsToStats().put(cardRepeatGroup, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (Integer straightGroup : straightGroups) {
                    // The flag is bound as text, followed by the format name, through
                    // idx_played_games_fcis_sf.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcis_sf WHERE fc_is_straight = ? AND game_format = ?GROUP BY result_type", new String[]{straightGroup.toString(), spotFormat.name()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        // 1 becomes the TRUE key and any other value becomes FALSE, as in the
                        // spot-based method.
                        playedSpotFlopClassificationPerformanceStats.getStraightsToStats().put(straightGroup == 1 ? Boolean.TRUE : Boolean.FALSE, playedSpotTypeOnlyPerformanceStats);
                    }
                }
                return playedSpotFlopClassificationPerformanceStats;
            }
        });
    }

    /**
     * Returns the breakdown over the whole played_games table with no filter. The queries
     * therefore use the one-argument rawQuery for distinct values and indexes with no suffix for
     * the grouped counts.
     */
    public PlayedSpotFlopClassificationPerformanceStats getOverallFlopClassificationStat() {
        DatabaseCommandExecutor databaseCommandExecutor = new DatabaseCommandExecutor(context);
        return databaseCommandExecutor.execute(new DatabaseCommand<PlayedSpotFlopClassificationPerformanceStats>() {
            @Override
            public PlayedSpotFlopClassificationPerformanceStats execute() {
                PlayedSpotFlopClassificationPerformanceStats playedSpotFlopClassificationPerformanceStats = new PlayedSpotFlopClassificationPerformanceStats();

                List<HighCardGroup> highCards = new ArrayList<>();
                List<BoardCardTypeGroup> boardCardTypeGroups = new ArrayList<>();
                List<SuitGroup> suitGroups = new ArrayList<>();
                List<CardRepeatGroup> cardRepeatGroups = new ArrayList<>();
                List<Integer> straightGroups = new ArrayList<>();

                // With no WHERE clause, each of these returns every distinct value of its column
                // across all stored games.
                Cursor fchcCursor = rawQuery("SELECT distinct(fc_high_card) as fc_high_card FROM played_games");
                Cursor fcbcCursor = rawQuery("SELECT distinct(fc_board_card) as fc_board_card FROM played_games");
                Cursor fccrCursor = rawQuery("SELECT distinct(fc_card_repeat) as fc_card_repeat FROM played_games");
                Cursor fcsCursor = rawQuery("SELECT distinct(fc_suit) as fc_suit FROM played_games");
                Cursor fcisCursor = rawQuery("SELECT distinct(fc_is_straight) as fc_is_straight FROM played_games");

                fchcCursor.moveToFirst();
                while (!fchcCursor.isAfterLast()) {
                    // Values that valueOfSafely cannot map give null and are skipped.
                    HighCardGroup highCard = HighCardGroup.valueOfSafely(fchcCursor.getString(0));
                    if (highCard != null) {
                        highCards.add(highCard);
                    }
                    fchcCursor.moveToNext();
                }

                fcbcCursor.moveToFirst();
                while (!fcbcCursor.isAfterLast()) {
                    BoardCardTypeGroup boardCardTypeGroup = BoardCardTypeGroup.valueOfSafely(fcbcCursor.getString(0));
                    if (boardCardTypeGroup != null) {
                        boardCardTypeGroups.add(boardCardTypeGroup);
                    }
                    fcbcCursor.moveToNext();
                }

                fcsCursor.moveToFirst();
                while (!fcsCursor.isAfterLast()) {
                    SuitGroup suitGroup = SuitGroup.valueOfSafely(fcsCursor.getString(0));
                    if (suitGroup != null) {
                        suitGroups.add(suitGroup);
                    }
                    fcsCursor.moveToNext();
                }

                fccrCursor.moveToFirst();
                while (!fccrCursor.isAfterLast()) {
                    CardRepeatGroup cardRepeatGroup = CardRepeatGroup.valueOfSafely(fccrCursor.getString(0));
                    if (cardRepeatGroup != null) {
                        cardRepeatGroups.add(cardRepeatGroup);
                    }
                    fccrCursor.moveToNext();
                }

                fcisCursor.moveToFirst();
                while (!fcisCursor.isAfterLast()) {
                    // Every distinct flag value is kept, and each is turned into a Boolean key
                    // later.
                    straightGroups.add(fcisCursor.getInt(0));
                    fcisCursor.moveToNext();
                }

                for (HighCardGroup highCard : highCards) {
                    // Only the group name is bound here; the index idx_played_games_fchc must
                    // exist for this statement to be accepted.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fchc WHERE fc_high_card = ? GROUP BY result_type", new String[]{highCard.name()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    // The group is added only when its stats are not empty.
                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getHighCardsToStats().put(highCard, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (BoardCardTypeGroup boardCardTypeGroup : boardCardTypeGroups) {
                    // The board card type is matched over all rows through idx_played_games_fcbc.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcbc WHERE fc_board_card = ? GROUP BY result_type", new String[]{boardCardTypeGroup.name()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getBoardCardTypesToStats().put(boardCardTypeGroup, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (SuitGroup suitGroup : suitGroups) {
                    // The suit group is matched over all rows through idx_played_games_fcs.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcs WHERE fc_suit = ? GROUP BY result_type", new String[]{suitGroup.name()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getSuitGroupsToStats().put(suitGroup, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (CardRepeatGroup cardRepeatGroup : cardRepeatGroups) {
                    // The card repeat group is matched over all rows through
                    // idx_played_games_fccr.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fccr WHERE fc_card_repeat = ? GROUP BY result_type", new String[]{cardRepeatGroup.name()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        playedSpotFlopClassificationPerformanceStats.getCardRepeatsToStats().put(cardRepeatGroup, playedSpotTypeOnlyPerformanceStats);
                    }
                }

                for (Integer straightGroup : straightGroups) {
                    // The flag is bound as text over all rows through idx_played_games_fcis.
                    Cursor cursor = rawQuery("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcis WHERE fc_is_straight = ? GROUP BY result_type", new String[]{straightGroup.toString()});

                    PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats = new PlayedSpotTypeOnlyPerformanceStats();
                    addResultStateTo(playedSpotTypeOnlyPerformanceStats, cursor);

                    if (!playedSpotTypeOnlyPerformanceStats.isEmpty()) {
                        // Any value other than 1 is filed under FALSE, so the FALSE entry reflects
                        // whichever such value was processed last.
                        playedSpotFlopClassificationPerformanceStats.getStraightsToStats().put(straightGroup == 1 ? Boolean.TRUE : Boolean.FALSE, playedSpotTypeOnlyPerformanceStats);
                    }
                }
                // The container returned here covers every game stored, regardless of spot or
                // format.
                return playedSpotFlopClassificationPerformanceStats;
            }
        });
    }

    /**
     * Walks a cursor from one of the grouped queries, where each row carries a result_type, the
     * summed elo_change and the row count for that type. It writes each count into the matching
     * counter of the given stats object and adds every row's elo sum to its running elo change.
     */
    private void addResultStateTo(PlayedSpotTypeOnlyPerformanceStats playedSpotTypeOnlyPerformanceStats, Cursor cursor) {
        // Reading starts from the first row; with no rows, isAfterLast is already true and nothing
        // is written.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            // Columns are looked up by their SELECT aliases, so renaming an alias in any query
            // would break this lookup.
            String result_type = cursor.getString(cursor.getColumnIndex("result_type"));
            int elo_change_sum = cursor.getInt(cursor.getColumnIndex("elo_change_sum"));
            int games_played = cursor.getInt(cursor.getColumnIndex("games_played"));
            // valueOf throws for a name that matches no GtoAssessmentResultType constant, so every
            // stored result_type must be one of its constant names.
            GtoAssessmentResultType gtoAssessmentResultType = GtoAssessmentResultType.valueOf(result_type);
            // When the stats argument is null, rows are still stepped through but nothing is
            // recorded.
            if (playedSpotTypeOnlyPerformanceStats != null) {
                // Counts are set rather than added, because GROUP BY result_type yields at most
                // one row per type. A repeated type in the cursor would overwrite the earlier
                // count.
                if (gtoAssessmentResultType == GtoAssessmentResultType.PERFECT) {
                    playedSpotTypeOnlyPerformanceStats.setPerfectCount(games_played);
                } else if (gtoAssessmentResultType == GtoAssessmentResultType.OK) {
                    playedSpotTypeOnlyPerformanceStats.setOkCount(games_played);
                } else if (gtoAssessmentResultType == GtoAssessmentResultType.MISTAKE) {
                    playedSpotTypeOnlyPerformanceStats.setMistakeCount(games_played);
                } else if (gtoAssessmentResultType == GtoAssessmentResultType.BLUNDER) {
                    playedSpotTypeOnlyPerformanceStats.setBlunderCount(games_played);
                }
                // The elo sum is added for every row, including a result type that none of the
                // four branches above handles. For example, rows PERFECT (3 games, +12) and
                // MISTAKE (2 games, -8) leave perfectCount at 3 and mistakeCount at 2, and add 4
                // to the elo change.
                playedSpotTypeOnlyPerformanceStats.setEloChange(playedSpotTypeOnlyPerformanceStats.getEloChange() + elo_change_sum);
            }
            // The loop advances only after the row is handled; leaving this out would repeat the
            // first row forever.
            cursor.moveToNext();
        }
    }
}
