/*
 * Runs a filtered lookup of stored played games. search turns a SearchCriteria into a SQL WHERE
 * clause with positional '?' arguments, runs it through a DatabaseRunner inside a
 * DatabaseOperation, and maps each cursor row with PerformanceRepository.toPlayedGame. Results
 * come back newest first, capped by the criteria's SearchLimit. The time taken by the whole
 * search, the raw query and each row conversion is logged.
 */
package com.calnenia.postflopplus.performance.search;

import android.content.Context;
import android.database.Cursor;

import app.game.DecisionQuality;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;

import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.sqlite.DatabaseOperation;
import com.calnenia.postflopplus.sqlite.DatabaseRunner;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class PastGamesSearch {

	/**
	 * Context handed to each DatabaseRunner that search creates.
	 */
	private final Context context;

	public PastGamesSearch(Context context) {
		this.context = context;
	}

	/**
	 * Returns the runner's result cast to a raw List. criteria must not be null, and its list
	 * getters must return non-null lists, because isEmpty is called on each.
	 */
	public final List search(final SearchCriteria criteria) {
		ValvirexPlusLogger.info("Searching past games with criteria : " + criteria);
		long startTime = System.currentTimeMillis();

		// The anonymous operation builds, runs and reads the query; whatever execute returns is
		// what the runner hands back here.
		List results = (List) new DatabaseRunner(context).run(new DatabaseOperation() {
			@Override
			public Object execute() {
				List<Object> playedGames = new ArrayList<>();

				// Arguments are appended in exactly the order their '?' placeholders are added,
				// which keeps binding aligned, so moving a block below must move both together.
				List<String> criteriaArgs = new ArrayList<>();
				List<String> criteriaConditions = new ArrayList<>();

				// Each non-empty list becomes one parenthesised OR group and each set single value
				// becomes one equality, and all of them are joined with AND. Example: formats [A,
				// B] plus a tag color give two game_format tests ORed in parentheses, ANDed with
				// tag_color = ?, with args A, B, then the color's name.
				if (criteria.hasAnyCriteria()) {
					if (!criteria.getFormats().isEmpty()) {
						List<String> argConditions = new ArrayList<>();
						for (GameType gameType : criteria.getFormats()) {
							argConditions.add("game_format = ? ");
							criteriaArgs.add(gameType.name());
						}
						criteriaConditions.add("(" + StringUtils.join(argConditions, " OR ") + ")");
					}

					if (!criteria.getActionTypes().isEmpty()) {
						List<String> argConditions = new ArrayList<>();
						for (SpotType spotType : criteria.getActionTypes()) {
							argConditions.add("game_type = ? ");
							criteriaArgs.add(spotType.name());
						}
						criteriaConditions.add("(" + StringUtils.join(argConditions, " OR ") + ")");
					}

					if (!criteria.getResultTypes().isEmpty()) {
						List<String> argConditions = new ArrayList<>();
						for (DecisionQuality decisionQuality : criteria.getResultTypes()) {
							argConditions.add("result_type = ? ");
							criteriaArgs.add(decisionQuality.name());
						}
						criteriaConditions.add("(" + StringUtils.join(argConditions, " OR ") + ")");
					}

					if (criteria.getColorType() != null) {
						criteriaConditions.add("tag_color = ? ");
						criteriaArgs.add(criteria.getColorType().name());
					}

					if (criteria.getTagType() != null) {
						criteriaConditions.add("tag_type = ? ");
						criteriaArgs.add(criteria.getTagType().name());
					}
				}

				// With no conditions the WHERE part is left out and only the ordering and limit
				// apply; the limit number is concatenated from the enum rather than bound as an
				// argument.
				String query =
						"SELECT  id,  created_on,  spot_guid,  result_type,  elo_change,  decision_perfect_count,  decision_ok_count,  decision_mistake_count,  decision_blunder_count,  hero_card_1,  hero_card_2,  villain_card_1,  villain_card_2,  board_card_1,  board_card_2,  board_card_3,  board_card_4,  board_card_5,  hero_position,  villain_position,  ip_position,  oop_position,  cards_hash, tag_type, tag_color, fc_high_card, fc_board_card, fc_card_repeat, fc_suit, fc_is_straight, game_type, game_format, stacksize, preflop_starting_stacksize, pot, ante, tablesize, big_blind FROM played_games " +
								(criteriaConditions.isEmpty() ? "" : "WHERE " + StringUtils.join(criteriaConditions, " AND ")) +
								"ORDER BY created_on DESC LIMIT " + criteria.getLimit().getLimit();
				long queryStarted = System.currentTimeMillis();
				// The collected values are passed as a String array in placeholder order.
				Cursor cursor = queryRawWithArgs(query, criteriaArgs.toArray(new String[]{}));
				long queryTookMs = System.currentTimeMillis() - queryStarted;
				ValvirexPlusLogger.debug("Cursor query for past games search took [" + queryTookMs + "]ms");
				// Rows are walked from the first until past the last; an empty result never enters
				// the loop and returns an empty list.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					long startedAt = System.currentTimeMillis();
					// Each row is converted by the repository's mapper, and the list keeps cursor
					// order, so newest first.
					Object playedGame = PerformanceRepository.toPlayedGame(cursor);
					playedGames.add(playedGame);
					long endedAt = System.currentTimeMillis();
					ValvirexPlusLogger.debug("Creating single played game took [" + (endedAt - startedAt) + "]ms");
					cursor.moveToNext();
				}
				return playedGames;
			}
		});
		long endTime = System.currentTimeMillis();
		long tookMilliseconds = endTime - startTime;
		ValvirexPlusLogger.info("Found [" + results.size() + "] played games in [" + tookMilliseconds + "]ms");

		return results;
	}

}
