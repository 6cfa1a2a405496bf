/*
 * At version 11, replaces played_games with a wider schema and discards every stored game. The new
 * schema adds game_type, stack and table sizes, big blind, starting stack, pot and ante. The step
 * runs after version 9 created the table and version 10 cleared it.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class RecreatePlayedGamesMigration implements Migration {

    @Override
    public final int getVersion() {
        return 11;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        // Without IF EXISTS this throws if played_games is missing. The step depends on version 9
        // having run first, which the array order in AppDatabaseHelper ensures.
        db.execSQL(
                "DROP TABLE played_games"
        );
        // Every new column is NOT NULL with no default, so each insert must supply them all.
        // game_format is not here because version 12 adds it with a default right after this step.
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
                        "json TEXT NOT NULL, " +
                        "game_type TEXT NOT NULL, " +
                        "stacksize LONG NOT NULL, " +
                        "tablesize LONG NOT NULL, " +
                        "big_blind LONG NOT NULL, " +
                        "preflop_starting_stacksize REAL NOT NULL, " +
                        "pot REAL NOT NULL, " +
                        "ante REAL NOT NULL " +
                        ");"
        );
    }

}
