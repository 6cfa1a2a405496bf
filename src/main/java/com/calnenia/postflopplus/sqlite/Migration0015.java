/*
 * Step for version 15 that changes no schema and gives the leaderboard registry a random user id.
 * The regex strips the four hyphens from a UUID string, which leaves 32 hex characters; the id is
 * also logged.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.UUID;

class Migration0015 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		String randomUserId = UUID.randomUUID().toString().replaceAll("[^a-zA-Z0-9]", "");
		ValvirexPlusLogger.i("Leaderboard userid will be: " + randomUserId);
		LeaderboardRegistry leaderboardRegistry = new LeaderboardRegistry(context);
		leaderboardRegistry.setUserId(randomUserId);
	}

	@Override
	public int toVersion() {
		return 15;
	}

}
