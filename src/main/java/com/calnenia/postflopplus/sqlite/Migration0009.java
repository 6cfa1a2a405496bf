/*
 * Step for version 9 that creates played_games, one row per played hand. Each row holds the spot,
 * the result, the elo change, the four decision counts, both players' hole cards, the board, the
 * positions, a cards hash and the full JSON.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class Migration0009 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		// The five board columns are the only nullable ones, so a hand can be stored with fewer
		// than five board cards; the version 11 step drops this table and creates it again.
		db.execSQL("CREATE TABLE played_games (" 
						+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " 
						+ "created_on LONG NOT NULL, " 
						+ "spot_guid TEXT NOT NULL, " 
						+ "result_type TEXT NOT NULL, "
						+ "elo_change LONG NOT NULL, "
						+ "decision_perfect_count LONG NOT NULL, "
						+ "decision_ok_count LONG NOT NULL, "
						+ "decision_mistake_count LONG NOT NULL, "
						+ "decision_blunder_count LONG NOT NULL, "
						+ "hero_card_1 TEXT NOT NULL, "
						+ "hero_card_2 TEXT NOT NULL, "
						+ "villain_card_1 TEXT NOT NULL, "
						+ "villain_card_2 TEXT NOT NULL, "
						+ "board_card_1 TEXT, "
						+ "board_card_2 TEXT, "
						+ "board_card_3 TEXT, "
						+ "board_card_4 TEXT, "
						+ "board_card_5 TEXT, "
						+ "hero_position TEXT NOT NULL, "
						+ "villain_position TEXT NOT NULL, "
						+ "ip_position TEXT NOT NULL, "
						+ "oop_position TEXT NOT NULL, "
						+ "position_type TEXT NOT NULL, "
						+ "cards_hash TEXT NOT NULL, "
						+ "json TEXT NOT NULL "
				+ ");");
	}

	@Override
	public int toVersion() {
		return 9;
	}

}
