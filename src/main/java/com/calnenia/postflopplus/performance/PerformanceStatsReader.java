/*
 * Builds aggregate performance figures from played_games: each public method runs one
 * DatabaseOperation through a new DatabaseRunner built on the stored Context and casts its result
 * to BoardGroupStats. accumulateStats is the shared step that folds a cursor grouped by
 * result_type, with columns elo_change_sum and games_played, into a MoveStats. The flop
 * classification stats are gathered per column: first every distinct value is listed, then one
 * grouped query per value fills its own MoveStats.
 */
package com.calnenia.postflopplus.performance;

import android.content.Context;
import android.database.Cursor;

import app.game.DecisionQuality;
import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;
import app.valvirex.spot.GameType;
import com.calnenia.postflopplus.sqlite.DatabaseOperation;
import com.calnenia.postflopplus.sqlite.DatabaseRunner;

import java.util.ArrayList;
import java.util.List;

public class PerformanceStatsReader {

	private final Context context;

	public PerformanceStatsReader(Context context) {
		this.context = context;
	}

	/**
	 * Each cursor row covers one result type, so its games_played is assigned to the matching
	 * count while elo_change_sum is added to the running Elo change. Example: rows (PERFECT, +12,
	 * 3) and (MISTAKE, -8, 2) set perfect to 3 and mistake to 2 and add +4 to the entity's Elo
	 * change. A result_type that is not a DecisionQuality constant name makes valueOf throw;
	 * reading always restarts at the cursor's first row.
	 */
	public static void accumulateStats(final PerformanceStatsReader pr,
			MoveStats entity, Cursor c) {
		c.moveToFirst();
		while (!c.isAfterLast()) {
			String resultType = c.getString(c.getColumnIndex("result_type"));
			int eloChangeSum = c.getInt(c.getColumnIndex("elo_change_sum"));
			int gamesPlayed = c.getInt(c.getColumnIndex("games_played"));
			DecisionQuality result = DecisionQuality.valueOf(resultType);
			if (result == DecisionQuality.PERFECT) {
				entity.setPerfectCount(gamesPlayed);
			} else if (result == DecisionQuality.OK) {
				entity.setOkCount(gamesPlayed);
			} else if (result == DecisionQuality.MISTAKE) {
				entity.setMistakeCount(gamesPlayed);
			} else if (result == DecisionQuality.BLUNDER) {
				entity.setBlunderCount(gamesPlayed);
			}

			entity.setEloChange(entity.getEloChange() + eloChangeSum);

			c.moveToNext();
		}
	}

	/**
	 * Each call creates its own DatabaseRunner; the loader's return value is cast to
	 * BoardGroupStats, so a loader returning another type throws ClassCastException here.
	 */
	public final BoardGroupStats getSpotStats(final String spotGuid) {
		return (BoardGroupStats) new DatabaseRunner(context).run(
				new SpotStatsByGuidLoader(this, spotGuid));
	}

	public final BoardGroupStats getFormatStats(final GameType format) {
		return (BoardGroupStats) new DatabaseRunner(context).run(
				new SpotStatsByFormatLoader(this, format));
	}

	public BoardGroupStats getOverallFlopClassificationStat() {
		return (BoardGroupStats) new DatabaseRunner(context)
				.run(new DatabaseOperation() {
					@Override
					public final Object execute() {
						BoardGroupStats entity = new BoardGroupStats();

						List<HighCardGroup> fcHighCards = new ArrayList<>();
						List<HandGroup> fcBoardCards = new ArrayList<>();
						List<FlopType> fcSuits = new ArrayList<>();
						List<PairType> fcCardRepeats = new ArrayList<>();
						List<Integer> fcStraights = new ArrayList<>();

						// All five distinct queries run before any grouped query, so the keys are
						// fixed from the table's contents at that moment; a NULL in a column shows
						// up as one more distinct row.
						Cursor fcHighCardCursor = queryRaw("SELECT distinct(fc_high_card) as fc_high_card FROM played_games");
						Cursor fcBoardCardsCursor = queryRaw("SELECT distinct(fc_board_card) as fc_board_card FROM played_games");
						Cursor fcCardRepeatsCursor = queryRaw("SELECT distinct(fc_card_repeat) as fc_card_repeat FROM played_games");
						Cursor fcSuitsCursor = queryRaw("SELECT distinct(fc_suit) as fc_suit FROM played_games");
						Cursor fcStraigtsCursor = queryRaw("SELECT distinct(fc_is_straight) as fc_is_straight FROM played_games");

						fcHighCardCursor.moveToFirst();
						while (!fcHighCardCursor.isAfterLast()) {
							// Only values for which fromName returns non-null are kept, so text it
							// does not recognise gets no bucket.
							HighCardGroup hcg = HighCardGroup
									.fromName(fcHighCardCursor.getString(0));
							if (hcg != null) {
								fcHighCards.add(hcg);
							}
							fcHighCardCursor.moveToNext();
						}

						fcBoardCardsCursor.moveToFirst();
						while (!fcBoardCardsCursor.isAfterLast()) {
							HandGroup handGroup = HandGroup.fromName(fcBoardCardsCursor.getString(0));
							if (handGroup != null) {
								fcBoardCards.add(handGroup);
							}
							fcBoardCardsCursor.moveToNext();
						}

						fcSuitsCursor.moveToFirst();
						while (!fcSuitsCursor.isAfterLast()) {
							FlopType flopType = FlopType
									.fromName(fcSuitsCursor.getString(0));
							if (flopType != null) {
								fcSuits.add(flopType);
							}
							fcSuitsCursor.moveToNext();
						}

						fcCardRepeatsCursor.moveToFirst();
						while (!fcCardRepeatsCursor.isAfterLast()) {
							PairType pairType = PairType.fromName(fcCardRepeatsCursor.getString(0));
							if (pairType != null) {
								fcCardRepeats.add(pairType);
							}
							fcCardRepeatsCursor.moveToNext();
						}

						fcStraigtsCursor.moveToFirst();
						while (!fcStraigtsCursor.isAfterLast()) {
							// Straight values are kept as raw integers, with no name lookup.
							fcStraights.add(fcStraigtsCursor.getInt(0));
							fcStraigtsCursor.moveToNext();
						}

						// Each bucket query names its index with INDEXED BY, so SQLite refuses to
						// prepare the statement if that index is missing or cannot serve the WHERE
						// clause; renaming or dropping idx_played_games_fchc or its siblings
						// breaks these queries. A bucket is only stored when its MoveStats reports
						// not empty.
						for (HighCardGroup highCard : fcHighCards) {
							Cursor cursor = queryRawWithArgs("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fchc WHERE fc_high_card = ? GROUP BY result_type",
											new String[]{highCard.name()});

							MoveStats hcStat = new MoveStats();
							accumulateStats(PerformanceStatsReader.this,
									hcStat, cursor);

							if (!hcStat.isEmpty()) {
								entity.getHighCardsToStats().put(highCard,
										hcStat);
							}
						}

						for (HandGroup board : fcBoardCards) {
							Cursor cursor = queryRawWithArgs("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcbc WHERE fc_board_card = ? GROUP BY result_type",
											new String[]{board.name()});

							MoveStats boardStat = new MoveStats();
							accumulateStats(PerformanceStatsReader.this,
									boardStat, cursor);

							if (!boardStat.isEmpty()) {
								entity.getBoardCardTypesToStats().put(board,
										boardStat);
							}
						}

						for (FlopType suit : fcSuits) {
							Cursor cursor = queryRawWithArgs("SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcs WHERE fc_suit = ? GROUP BY result_type",
									new String[]{suit.name()});

							MoveStats sgStat = new MoveStats();
							accumulateStats(PerformanceStatsReader.this,
									sgStat, cursor);

							if (!sgStat.isEmpty()) {
								entity.getSuitGroupsToStats().put(suit,
										sgStat);
							}
						}

						for (PairType cardRepeat : fcCardRepeats) {
							Cursor cursor = queryRawWithArgs(
									"SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fccr WHERE fc_card_repeat = ? GROUP BY result_type",
									new String[]{cardRepeat.name()});

							MoveStats crStat = new MoveStats();
							accumulateStats(PerformanceStatsReader.this,
									crStat, cursor);

							if (!crStat.isEmpty()) {
								entity.getCardRepeatsToStats().put(cardRepeat,
										crStat);
							}
						}

						for (Integer straightInt : fcStraights) {
							Cursor cursor = queryRawWithArgs(
									"SELECT result_type, SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_fcis WHERE fc_is_straight = ? GROUP BY result_type",
									new String[]{straightInt.toString()});

							MoveStats straightStat = new MoveStats();
							accumulateStats(PerformanceStatsReader.this,
									straightStat, cursor);

							if (!straightStat.isEmpty()) {
								// The straight map is keyed by Boolean: 1 becomes TRUE and any
								// other integer, including 0, becomes FALSE, matching the 1/0
								// written by InsertPlayedGameTask.
								entity.getStraightsToStats().put(
										straightInt == 1 ? Boolean.TRUE
												: Boolean.FALSE, straightStat);
							}
						}

						return entity;
					}
				});
	}

}
