/*
 * Creates the first played_games schema at version 9: result and rating change, four decision
 * counters, hero, villain and board cards, positions, a cards hash and the raw JSON. On both the
 * fresh and the upgrade path, this schema lasts only until version 11 replaces it.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CreatePlayedGamesMigration implements Migration {

    @Override
    public final int getVersion() {
        return 9;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        // The five board_card columns are the only nullable ones, so a row may leave any of them
        // empty. LONG is not a built-in SQLite type name, so those columns get NUMERIC affinity.
        db.execSQL(
                "CREATE TABLE played_games (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "created_on LONG NOT NULL, " +
                        "spot_guid TEXT NOT NULL, " +
                        "result_type TEXT NOT NULL, " +
                        "elo_change LONG NOT NULL, " +
                        "decision_perfect_count LONG NOT NULL, " +
                        "decision_ok_count LONG NOT NULL, " +
                        "decision_mistake_count LONG NOT NULL, " +
                        "decision_blunder_count LONG NOT NULL, " +
                        "hero_card_1 TEXT NOT NULL, " +
                        "hero_card_2 TEXT NOT NULL, " +
                        "villain_card_1 TEXT NOT NULL, " +
                        "villain_card_2 TEXT NOT NULL, " +
                        "board_card_1 TEXT, " +
                        "board_card_2 TEXT, " +
                        "board_card_3 TEXT, " +
                        "board_card_4 TEXT, " +
                        "board_card_5 TEXT, " +
                        "hero_position TEXT NOT NULL, " +
                        "villain_position TEXT NOT NULL, " +
                        "ip_position TEXT NOT NULL, " +
                        "oop_position TEXT NOT NULL, " +
                        "position_type TEXT NOT NULL, " +
                        "cards_hash TEXT NOT NULL, " +
                        "json TEXT NOT NULL " +
                        ");"
        );
    }

}
