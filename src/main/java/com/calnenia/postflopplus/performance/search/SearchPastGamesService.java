/*
 * Runs a filtered lookup on the played_games SQLite table and maps each row to a PlayedGame.
 * search wraps doSearch with timing logs. doSearch hands a DatabaseCommand to
 * DatabaseCommandExecutor, whose rawQuery runs the SQL. The criteria drive both the WHERE text and
 * a parallel list of bound arguments, whose order must match the ? placeholders. Rows come back
 * newest first by created_on, capped by the criteria's limit.
 */
package com.calnenia.postflopplus.performance.search;

import android.content.Context;
import android.database.Cursor;

import com.calnenia.postflopplus.performance.PerformanceService;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.spots.AvailableSpotType;
import com.calnenia.postflopplus.spots.SpotFormat;
import com.calnenia.postflopplus.sqlite.DatabaseCommand;
import com.calnenia.postflopplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.postflopplus.training.GtoAssessmentResultType;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchPastGamesService {

    private final Context context;

    public SearchPastGamesService(Context context) {
        this.context = context;
    }

    /**
     * Logs the criteria through its toString, then the number of games found and the elapsed
     * wall-clock milliseconds.
     */
    public List<PlayedGame> search(final SearchPastGamesCriteria criteria) {
        ValvirexPlusLogger.i("Searching past games with criteria : " + criteria);
        long start = System.currentTimeMillis();
        List<PlayedGame> results = this.doSearch(criteria);
        long time = System.currentTimeMillis() - start;
        ValvirexPlusLogger.i("Found [" + results.size() + "] played games in [" + time + "]ms");
        return results;
    }

    private List<PlayedGame> doSearch(final SearchPastGamesCriteria criteria) {
        return (new DatabaseCommandExecutor(context)).execute(new DatabaseCommand<List<PlayedGame>>() {
            @Override
            public List<PlayedGame> execute() {
                List<PlayedGame> results = new ArrayList<>();

                // Values for the ? placeholders, appended in the same order the placeholders are
                // emitted below. Reordering one side without the other binds values to the wrong
                // columns.
                List<String> args = new ArrayList<>();

                // Each entry is either one parenthesised OR group or one single equality; the
                // entries are joined with AND in the final SQL.
                List<String> critStrings = new ArrayList<>();

                if (criteria.hasFilterCriteria()) {
                    if (!criteria.getFormats().isEmpty()) {
                        // Example: formats [X, Y] produce "(game_format = ?  OR game_format = ? )"
                        // and append X then Y to args.
                        List<String> action = new ArrayList<>();
                        for (SpotFormat format : criteria.getFormats()) {
                            action.add("game_format = ? ");
                            // The column is compared with the enum constant's name, so the stored
                            // text must hold those names.
                            args.add(format.name());
                        }
                        critStrings.add("(" + StringUtils.join(action, " OR ") + ")");
                    }

                    if (!criteria.getActionTypes().isEmpty()) {
                        List<String> action = new ArrayList<>();
                        for (AvailableSpotType type : criteria.getActionTypes()) {
                            action.add("game_type = ? ");
                            args.add(type.name());
                        }
                        critStrings.add("(" + StringUtils.join(action, " OR ") + ")");
                    }

                    if (!criteria.getResultTypes().isEmpty()) {
                        List<String> action = new ArrayList<>();
                        for (GtoAssessmentResultType type : criteria.getResultTypes()) {
                            action.add("result_type = ? ");
                            args.add(type.name());
                        }
                        critStrings.add("(" + StringUtils.join(action, " OR ") + ")");
                    }

                    // Color and tag are single values, so each adds a bare equality with no OR
                    // group.
                    if (criteria.getColorType() != null) {
                        critStrings.add("tag_color = ? ");
                        args.add(criteria.getColorType().name());
                    }

                    if (criteria.getTagType() != null) {
                        critStrings.add("tag_type = ? ");
                        args.add(criteria.getTagType().name());
                    }
                }

                // No space is inserted before ORDER BY. Each criterion ends in ")" or a trailing
                // space, and the unfiltered query ends with "big_blind ", which keeps the tokens
                // apart. The limit comes from the enum, so it is concatenated rather than bound.
                String sql =
                        "SELECT " +

                        " id, " +
                        " created_on, " +
                        " spot_guid, " +
                        " result_type, " +
                        " elo_change, " +

                        " decision_perfect_count, " +
                        " decision_ok_count, " +
                        " decision_mistake_count, " +
                        " decision_blunder_count, " +

                        " hero_card_1, " +
                        " hero_card_2, " +
                        " villain_card_1, " +
                        " villain_card_2, " +

                        " board_card_1, " +
                        " board_card_2, " +
                        " board_card_3, " +
                        " board_card_4, " +
                        " board_card_5, " +

                        " hero_position, " +
                        " villain_position, " +
                        " ip_position, " +
                        " oop_position, " +

                        " cards_hash, " +

                        "tag_type, " +
                        "tag_color, " +

                        "fc_high_card, " +
                        "fc_board_card, " +
                        "fc_card_repeat, " +
                        "fc_suit, " +
                        "fc_is_straight, " +

                        "game_type, " +
                        "game_format, " +
                        "stacksize, " +
                        "preflop_starting_stacksize, " +
                        "pot, " +
                        "ante, " +
                        "tablesize, " +
                        "big_blind " +

                        "FROM played_games " +

                        (critStrings.isEmpty() ? "" : "WHERE " + StringUtils.join(critStrings, " AND ")) +

                        "ORDER BY created_on DESC LIMIT " + criteria.getLimit().getLimit();

                long stamp = System.currentTimeMillis();

                // Arguments are passed in placeholder order; with no filters this is an empty
                // array matching a query with no placeholders.
                Cursor c = this.rawQuery(sql, args.toArray(new String[0]));

                ValvirexPlusLogger.d("Cursor query for past games search took [" + (System.currentTimeMillis() - stamp) + "]ms");

                // On an empty result, moveToFirst finds no row and isAfterLast is true, so the
                // loop is skipped and an empty list is returned.
                c.moveToFirst();

                while(!c.isAfterLast()) {
                    long intraQuery = System.currentTimeMillis();
                    // Row mapping is delegated to PerformanceService, which reads from the column
                    // list selected above.
                    results.add(PerformanceService.createPlayedGameFromCursor(c));
                    ValvirexPlusLogger.d("Creating single played game took [" + (System.currentTimeMillis() - intraQuery) + "]ms");
                    c.moveToNext();
                }

                return results;
            }
        });
    }

}
