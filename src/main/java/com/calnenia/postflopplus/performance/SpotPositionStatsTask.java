/*
 * Summarises one spot's games into a SideCounts split by side: a single query groups that spot's
 * played_games rows by position_type and result_type, and each row is routed to the OOP or IP set
 * of counters. Counts are assigned from each group's games_played and Elo sums are added to that
 * side's running total.
 */
package com.calnenia.postflopplus.performance;

import android.database.Cursor;

import app.game.DecisionQuality;
import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class SpotPositionStatsTask extends DatabaseOperation {
    final PerformanceRepository repository;
    final String spotGuid;

    public SpotPositionStatsTask(PerformanceRepository repository, String spotGuid) {
        this.repository = repository;
        this.spotGuid = spotGuid;
    }

    @Override
    public final Object execute() {
            SideCounts entity = new SideCounts();

            // Grouping by both columns means each side and result pair appears at most once, which
            // is why plain setters suffice for the counts.
            Cursor c = queryRawWithArgs("SELECT position_type, " +
                    " result_type, " +
                    " SUM(elo_change) as elo_change_sum, " +
                    " count(1) as games_played " +
                    "FROM played_games " +
                    "WHERE spot_guid = ? " +
                    "GROUP BY position_type, result_type ",
                    new String[]{spotGuid});

            c.moveToFirst();
            while (!c.isAfterLast()) {
                String positionTypeStr = c.getString(c.getColumnIndex("position_type"));
                String resultTypeStr = c.getString(c.getColumnIndex("result_type"));
                int eloChangeSum = c.getInt(c.getColumnIndex("elo_change_sum"));
                int gamesPlayed = c.getInt(c.getColumnIndex("games_played"));

                // valueOf throws on NULL or on text that is no constant name of the enum. Rows
                // whose position is neither OOP nor IP are read but leave the entity unchanged.
                // Example: a row (IP, PERFECT, +6, 4) sets the IP perfect count to 4 and adds 6 to
                // the IP Elo change.
                Position positionType = Position.valueOf(positionTypeStr);
                DecisionQuality result = DecisionQuality.valueOf(resultTypeStr);

                if (positionType == Position.OOP) {
                    if (result == DecisionQuality.PERFECT) {
                        entity.setOopPerfectCount(gamesPlayed);
                    } else if (result == DecisionQuality.OK) {
                        entity.setOopOkCount(gamesPlayed);
                    } else if (result == DecisionQuality.MISTAKE) {
                        entity.setOopMistakeCount(gamesPlayed);
                    } else if (result == DecisionQuality.BLUNDER) {
                        entity.setOopBlunderCount(gamesPlayed);
                    }

                    entity.setOopEloChange(entity.getOopEloChange() + eloChangeSum);
                } else if (positionType == Position.IP) {
                    if (result == DecisionQuality.PERFECT) {
                        entity.setIpPerfectCount(gamesPlayed);
                    } else if (result == DecisionQuality.OK) {
                        entity.setIpOkCount(gamesPlayed);
                    } else if (result == DecisionQuality.MISTAKE) {
                        entity.setIpMistakeCount(gamesPlayed);
                    } else if (result == DecisionQuality.BLUNDER) {
                        entity.setIpBlunderCount(gamesPlayed);
                    }

                    entity.setIpEloChange(entity.getIpEloChange() + eloChangeSum);
                }

                c.moveToNext();
            }

            return entity;
        }
}
