/*
 * Schema step to version 27: it empties three cache and download tables, adds five fc_ columns to
 * played_games, and indexes each new column alone and paired with created_on, game_format and
 * spot_guid. The database helper runs it once, from onCreate or onUpgrade, on the database it has
 * open. Statements run in order, so every column exists before an index names it.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0027 implements MigrationTo {


    @Override
    public int toVersion() {
        return 27;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {

        // Clears cached web responses and spot download state; each delete has no WHERE clause, so
        // it removes every row and keeps the table.
        db.execSQL("delete from webservice_cache ", new Object[0]);
        db.execSQL("delete from download_spots_queue", new Object[0]);
        db.execSQL("delete from downloaded_spots", new Object[0]);

        // ADD COLUMN has no IF NOT EXISTS guard, so running this step on a table that already has
        // these columns throws; existing rows get NULL in each new column.
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_high_card VARCHAR(50);");
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_board_card VARCHAR(50);");
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_card_repeat VARCHAR(50);");
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_suit VARCHAR(50);");
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_is_straight INTEGER;");
        // One single-column index per new column; IF NOT EXISTS lets each statement pass when that
        // index is already there.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fchc on played_games(fc_high_card)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcbc on played_games(fc_board_card)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fccr on played_games(fc_card_repeat)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcs on played_games(fc_suit)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcis on played_games(fc_is_straight)");

        // Composite indexes pair each new column with created_on, then game_format, then
        // spot_guid: five columns times four index groups gives twenty indexes in this step.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fchc_co on played_games(fc_high_card, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcbc_co on played_games(fc_board_card, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fccr_co on played_games(fc_card_repeat, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcs_co on played_games(fc_suit, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcis_co on played_games(fc_is_straight, created_on)");

        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fchc_sf on played_games(fc_high_card, game_format)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcbc_sf on played_games(fc_board_card, game_format)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fccr_sf on played_games(fc_card_repeat, game_format)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcs_sf on played_games(fc_suit, game_format)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcis_sf on played_games(fc_is_straight, game_format)");

        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fchc_sg on played_games(fc_high_card, spot_guid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcbc_sg on played_games(fc_board_card, spot_guid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fccr_sg on played_games(fc_card_repeat, spot_guid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcs_sg on played_games(fc_suit, spot_guid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcis_sg on played_games(fc_is_straight, spot_guid)");
    }
}
