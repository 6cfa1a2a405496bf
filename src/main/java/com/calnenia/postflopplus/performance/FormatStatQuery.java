/*
 * Totals the played games of one game format by decision quality. For each DecisionQuality value
 * it runs one aggregate query over played_games, filtered by format and result type. It stores the
 * game count in the matching MoveStats counter and adds the summed elo_change into one running
 * total. PerformanceRepository.getFormatStat builds this query and hands it to a DatabaseRunner;
 * queryRawWithArgs comes from DatabaseOperation.
 */
package com.calnenia.postflopplus.performance;

import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import app.game.DecisionQuality;
import app.valvirex.spot.GameType;

public class FormatStatQuery extends DatabaseOperation {

    final GameType spotFormat;
    final PerformanceRepository repository;

    public FormatStatQuery(PerformanceRepository repository, GameType spotFormat) {
        this.repository = repository;
        this.spotFormat = spotFormat;
    }

    @Override
    public final Object execute() {
        MoveStats stats = new MoveStats();
        for (DecisionQuality resultType : DecisionQuality.values()) {
            // INDEXED BY makes SQLite use idx_played_games_gf_rt for the format and result filter,
            // and SQLite rejects the statement if that index does not exist. With no GROUP BY the
            // query yields one row even when nothing matches, with a count of 0.
            String sql = "SELECT SUM(elo_change) as elo_change_sum, count(1) as games_played FROM played_games INDEXED BY idx_played_games_gf_rt where game_format = ? and result_type = ?";
            Cursor cursor = queryRawWithArgs(sql, new String[]{
                    this.spotFormat.name(),
                    resultType.name()
            });
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int count = cursor.getInt(cursor.getColumnIndex("games_played"));
                // A zero count means SUM came back NULL, so the row is skipped and nothing on
                // stats is set for that type. Example: 3 PERFECT games summing +45 and 2 BLUNDER
                // games summing -30 leave eloChange at 15.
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
                    // This runs for every result type that has games, so a value other than the
                    // four named ones still adds its elo sum even though it sets no counter.
                    stats.setEloChange(stats.getEloChange() + eloSum);
                }
                cursor.moveToNext();
            }
        }
        return stats;
    }
}
