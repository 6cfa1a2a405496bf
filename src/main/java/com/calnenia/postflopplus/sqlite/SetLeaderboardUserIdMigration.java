/*
 * At version 15, generates a random id for leaderboards and stores it in LeaderboardRegistry.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

import app.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class SetLeaderboardUserIdMigration implements Migration {

    @Override
    public final int getVersion() {
        return 15;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        // A UUID string has 36 characters, including 4 hyphens. Stripping non-alphanumerics leaves
        // 32 hex characters.
        final String userId = UUID.randomUUID().toString().replaceAll("[^a-zA-Z0-9]", "");
        ValvirexPlusLogger.info("Leaderboard userid will be: " + userId);
        final LeaderboardRegistry leaderboardRegistry = new LeaderboardRegistry(context);
        leaderboardRegistry.setUserId(userId);
    }

}
