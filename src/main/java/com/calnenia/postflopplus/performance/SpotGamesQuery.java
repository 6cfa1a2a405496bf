/*
 * Loads up to 200 played games for one spot guid as PlayedGame objects, newest first by
 * created_on. Each cursor row goes to PerformanceRepository.toPlayedGame, so the select list must
 * name every column that method reads. If a column is dropped here, getColumnIndex returns -1 and
 * its read fails. A spot with no games gives an empty list.
 */
package com.calnenia.postflopplus.performance;

import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.List;

public class SpotGamesQuery extends DatabaseOperation {

    final String spotGuid;
    final PerformanceRepository repository;

    public SpotGamesQuery(PerformanceRepository repository, String spotGuid) {
        this.repository = repository;
        this.spotGuid = spotGuid;
    }

    @Override
    public final Object execute() {
        // The LIMIT caps the result at the 200 most recent games, so older ones are never
        // returned.
        String sql = "SELECT " +
                "id,  " +
                "created_on,  " +
                "spot_guid,  " +
                "result_type,  " +
                "elo_change,  " +
                "decision_perfect_count,  " +
                "decision_ok_count,  " +
                "decision_mistake_count,  " +
                "decision_blunder_count,  " +
                "hero_card_1,  " +
                "hero_card_2,  " +
                "villain_card_1,  " +
                "villain_card_2,  " +
                "board_card_1,  " +
                "board_card_2,  " +
                "board_card_3,  " +
                "board_card_4,  " +
                "board_card_5,  " +
                "hero_position,  " +
                "villain_position,  " +
                "ip_position,  " +
                "oop_position,  " +
                "cards_hash, " +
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
                "WHERE spot_guid = ? " +
                "ORDER BY created_on " +
                "DESC LIMIT 200";
        final List<PlayedGame> games = new ArrayList<>();
        Cursor cursor = queryRawWithArgs(sql, new String[]{this.spotGuid});
        // On an empty result isAfterLast is already true after moveToFirst, so the loop runs zero
        // times.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            games.add(PerformanceRepository.toPlayedGame(cursor));
            cursor.moveToNext();
        }
        return games;
    }
}
