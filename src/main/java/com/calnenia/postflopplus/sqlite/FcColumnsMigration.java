/*
 * At version 27, empties the three spot and cache tables and adds five fc_ columns to
 * played_games. It then indexes each new column alone and paired with created_on, game_format and
 * spot_guid. Index creation uses IF NOT EXISTS, but ALTER TABLE ADD COLUMN fails if a column
 * already exists. This step therefore relies on the version range in AppDatabaseHelper running it
 * once per database.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class FcColumnsMigration implements Migration {

    @Override
    public final int getVersion() {
        return 27;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        // Clears webservice_cache, download_spots_queue and downloaded_spots before the schema
        // change. The tables remain, only their rows are removed.
        db.execSQL("delete from webservice_cache ", new Object[0]);
        db.execSQL("delete from download_spots_queue", new Object[0]);
        db.execSQL("delete from downloaded_spots", new Object[0]);
        // These columns are nullable with no default, so every played_games row already stored
        // gets NULL in all five.
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_high_card VARCHAR(50);");
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_board_card VARCHAR(50);");
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_card_repeat VARCHAR(50);");
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_suit VARCHAR(50);");
        db.execSQL("ALTER TABLE played_games ADD COLUMN fc_is_straight INTEGER;");
        // Single-column indexes, one per new column, for lookups on that value alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fchc on played_games(fc_high_card)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcbc on played_games(fc_board_card)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fccr on played_games(fc_card_repeat)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcs on played_games(fc_suit)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcis on played_games(fc_is_straight)");
        // Pairs each new column with created_on, for filtered queries ordered or ranged by date.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fchc_co on played_games(fc_high_card, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcbc_co on played_games(fc_board_card, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fccr_co on played_games(fc_card_repeat, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcs_co on played_games(fc_suit, created_on)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcis_co on played_games(fc_is_straight, created_on)");

        // Pairs each new column with game_format, for queries narrowed by both.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fchc_sf on played_games(fc_high_card, game_format)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcbc_sf on played_games(fc_board_card, game_format)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fccr_sf on played_games(fc_card_repeat, game_format)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcs_sf on played_games(fc_suit, game_format)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcis_sf on played_games(fc_is_straight, game_format)");

        // Pairs each new column with spot_guid, for lookups of one spot's games by that value.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fchc_sg on played_games(fc_high_card, spot_guid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcbc_sg on played_games(fc_board_card, spot_guid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fccr_sg on played_games(fc_card_repeat, spot_guid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcs_sg on played_games(fc_suit, spot_guid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_played_games_fcis_sg on played_games(fc_is_straight, spot_guid)");
    }
}
