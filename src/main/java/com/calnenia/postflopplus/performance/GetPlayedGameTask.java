/*
 * Loads one played_games row by id and turns it into a PlayedGame through
 * PerformanceRepository.toPlayedGame, returning null when no row matches. The query names its
 * columns explicitly instead of using *, so the cursor handed to toPlayedGame holds exactly this
 * list.
 */
package com.calnenia.postflopplus.performance;

import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class GetPlayedGameTask extends DatabaseOperation {
    final PerformanceRepository repository;
    final long playedGameId;

    public GetPlayedGameTask(PerformanceRepository repository, long playedGameId) {
        this.repository = repository;
        this.playedGameId = playedGameId;
    }

    @Override
    public final Object execute() {
            // position_type and json are not selected, so toPlayedGame cannot read them from this
            // cursor; a column that toPlayedGame is made to read has to be added to this list as
            // well. The id is passed as a string bind argument, e.g. 42 becomes "42".
            Cursor c = queryRawWithArgs("SELECT id, " +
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
                            " cards_hash, tag_type, " +
                            "tag_color, " +
                            "fc_high_card, " +
                            "fc_board_card, " +
                            "fc_card_repeat, " +
                            "fc_suit, " +
                            "fc_is_straight, " +
                            "game_type, game_format, " +
                            "stacksize, " +
                            "preflop_starting_stacksize, " +
                            "pot, " +
                            "ante, " +
                            "tablesize, " +
                            "big_blind " +
                            " FROM played_games " +
                            "WHERE id = ? ", new String[]{String.valueOf(playedGameId)});

            // moveToFirst puts the cursor on the matching row before toPlayedGame reads it; for an
            // unknown id the cursor is empty, isAfterLast is true and null is returned.
            c.moveToFirst();
            if (!c.isAfterLast()) {
                return PerformanceRepository.toPlayedGame(c);
            } else {
                return null;
            }
        }
}
