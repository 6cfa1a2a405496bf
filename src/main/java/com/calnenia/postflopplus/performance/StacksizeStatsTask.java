/*
 * Builds stats per starting stack size for one game format: it lists the distinct
 * preflop_starting_stacksize values of that format, gives each an empty MoveStats in a
 * StacksizeStats, then runs one result_type-grouped query per size and folds the rows into that
 * size's MoveStats. Counts are assigned per result type and Elo sums are added.
 */
package com.calnenia.postflopplus.performance;

import android.database.Cursor;

import app.game.DecisionQuality;
import app.valvirex.spot.GameType;
import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.List;

public class StacksizeStatsTask extends DatabaseOperation {
    final PerformanceRepository repository;
    final GameType spotFormat;

    public StacksizeStatsTask(PerformanceRepository repository, GameType spotFormat) {
        this.repository = repository;
        this.spotFormat = spotFormat;
    }

    @Override
    public final Object execute() {

            List<Integer> stacksizes = new ArrayList<>();

            // Every distinct stacksize for the format gets an empty MoveStats before any results
            // are read. The list fixes the order of the per-stacksize queries.
            Cursor c = queryRawWithArgs("SELECT distinct(preflop_starting_stacksize) as stacksize " +
                        "FROM played_games " +
                        "where game_format = ?",
                    new String[]{spotFormat.name()});
            c.moveToFirst();

            StacksizeStats entity = new StacksizeStats();
            while (!c.isAfterLast()) {
                // The alias stacksize shadows the table's own stacksize column in this result, so
                // the value read here is the preflop starting stack, not the stacksize column.
                int stacksize = c.getInt(c.getColumnIndex("stacksize"));
                entity.putStatsByStacksize(stacksize, new MoveStats());
                stacksizes.add(stacksize);
                c.moveToNext();
            }


            // Each size is bound as text via String.valueOf, and INDEXED BY forces
            // idx_played_games_gf_pss, so SQLite fails to prepare the query if that index is
            // missing or cannot serve the filter. The cursor variable c is reused for each query.
            for (Integer ssize : stacksizes) {
                c = queryRawWithArgs("SELECT result_type, " +
                                "SUM(elo_change) as elo_change_sum, " +
                                "count(1) as games_played FROM played_games " +
                                "INDEXED BY idx_played_games_gf_pss " +
                                "WHERE game_format = ? AND " +
                                "preflop_starting_stacksize = ? GROUP BY result_type",
                        new String[]{spotFormat.name(), String.valueOf(ssize)});

                c.moveToFirst();
                while (!c.isAfterLast()) {
                    String resultTypeStr = c.getString(c.getColumnIndex("result_type"));
                    int eloChangeSum = c.getInt(c.getColumnIndex("elo_change_sum"));
                    int gamesPlayed = c.getInt(c.getColumnIndex("games_played"));

                    DecisionQuality result = DecisionQuality.valueOf(resultTypeStr);
                    // Example: for size 100, rows (PERFECT, +10, 3) and (OK, +2, 5) give perfect 3
                    // and ok 5 and add 12 to the Elo change; the null check skips a size with no
                    // registered entry.
                    MoveStats stat = entity.getStatsByStacksize(ssize);
                    if (stat != null) {
                        if (result == DecisionQuality.PERFECT) {
                            stat.setPerfectCount(gamesPlayed);
                        } else if (result == DecisionQuality.OK) {
                            stat.setOkCount(gamesPlayed);
                        } else if (result == DecisionQuality.MISTAKE) {
                            stat.setMistakeCount(gamesPlayed);
                        } else if (result == DecisionQuality.BLUNDER) {
                            stat.setBlunderCount(gamesPlayed);
                        }

                        stat.setEloChange(stat.getEloChange() + eloChangeSum);
                    }

                    c.moveToNext();
                }
            }

            return entity;
        }
}
