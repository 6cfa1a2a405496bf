/*
 * Adds a game_format text column to played_games at version 12. SQLite needs a default to add a
 * NOT NULL column, so every existing row takes the MTT name.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.valvirex.spot.GameType;

public class AddGameFormatColumnMigration implements Migration {

    @Override
    public final int getVersion() {
        return 12;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        db.execSQL(
                "ALTER TABLE played_games " +
                        "ADD COLUMN game_format TEXT NOT NULL DEFAULT '" + GameType.MTT.name() + "';"
        );
    }

}
