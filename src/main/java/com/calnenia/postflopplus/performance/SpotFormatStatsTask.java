/*
 * Computes per-SpotType move stats for one game format in two passes over played_games. The first
 * pass probes every SpotType constant with a LIMIT 1 query and registers an empty MoveStats for
 * each type that has at least one game; the second pass runs a result_type-grouped query for each
 * registered type and fills its counts and Elo change.
 */
package com.calnenia.postflopplus.performance;

import android.database.Cursor;

import app.game.DecisionQuality;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;
import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpotFormatStatsTask extends DatabaseOperation {
    final PerformanceRepository repository;
    final GameType spotFormat;

    public SpotFormatStatsTask(PerformanceRepository repository, GameType spotFormat) {
        this.repository = repository;
        this.spotFormat = spotFormat;
    }

    @Override
    public final Object execute() {

            SpotTypeStats entity = new SpotTypeStats();

            List<SpotType> presentSpotTypes = new ArrayList<>();
            // For N SpotType constants this costs N probe queries plus one grouped query per type
            // found, and types with no games get no entry in the result.
            List<SpotType> allSpotTypes = new ArrayList<>(Arrays.asList(SpotType.values()));
            for (SpotType spotType : allSpotTypes) {
                // The selected literal is only a row marker, since the probe just checks that a
                // row exists; both passes name idx_played_games_gf_gt, which SQLite requires to
                // exist and to be usable for this WHERE clause.
                Cursor c = queryRawWithArgs("SELECT 'testing' " +
                        "FROM played_games INDEXED BY idx_played_games_gf_gt " +
                        "WHERE game_format = ? and game_type = ? LIMIT 1",
                        new String[]{spotFormat.name(), spotType.name()});

                c.moveToFirst();
                if (!c.isAfterLast()) {
                    entity.putStatsBySpotType(spotType, new MoveStats());
                    presentSpotTypes.add(spotType);
                }
            }

            for (SpotType spotType : presentSpotTypes) {
                Cursor c = queryRawWithArgs("SELECT result_type, " +
                                "SUM(elo_change) as elo_change_sum, " +
                                "count(1) as games_played FROM played_games " +
                                "INDEXED BY idx_played_games_gf_gt " +
                                "WHERE game_format = ? AND " +
                                "game_type = ? GROUP BY result_type",
                        new String[]{spotFormat.name(), spotType.name()});

                c.moveToFirst();
                // Counts are assigned per result_type row and Elo sums are added; e.g. rows (OK,
                // +5, 2) and (BLUNDER, -20, 1) give ok 2, blunder 1 and an Elo change of -15. The
                // null check skips rows for a type with no registered entry.
                while (!c.isAfterLast()) {
                    String resultTypeStr = c.getString(c.getColumnIndex("result_type"));
                    int eloChangeSum = c.getInt(c.getColumnIndex("elo_change_sum"));
                    int gamesPlayed = c.getInt(c.getColumnIndex("games_played"));
                    DecisionQuality result = DecisionQuality.valueOf(resultTypeStr);
                    MoveStats stat = entity.getStatsBySpotType(spotType);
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
