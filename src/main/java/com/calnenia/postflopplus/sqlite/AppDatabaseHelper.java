/*
 * Runs the versioned migrations for the app's SQLite store. SQLiteOpenHelper calls onCreate for a
 * new file and onUpgrade when the stored version is below DATABASE_VERSION. Both hooks walk the
 * migrations array in order and run each step whose version fits, passing the Context so a step
 * can also change preferences or start threads. Both hold the DatabaseRunner.class lock that
 * DatabaseRunner.run takes, so no migration runs alongside a runner operation.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "com.calnenia.postflopplus.db";
    /**
     * Must be at least the highest migration version, or both hooks skip that migration. It is 28
     * now, matching StartupTaskMigration.
     */
    private static final int DATABASE_VERSION = 28;

    /**
     * The array order is the run order, and it matches rising versions 1 to 28. A later step can
     * rely on tables and columns that earlier steps left behind.
     */
    private static final Migration[] migrations = {
            new InstallTimeMigration(),
            new CreateWebserviceCacheMigration(),
            new CreateTrainingGtoHistoryMigration(),
            new ClearWebserviceCacheMigration(),
            new SetBootTimeMigration(),
            new ReinstallCheckMigration(),
            new CreateDownloadSpotsQueueMigration(),
            new CreateDownloadedSpotsMigration(),
            new CreatePlayedGamesMigration(),
            new ClearPlayedGamesMigration(),
            new RecreatePlayedGamesMigration(),
            new AddGameFormatColumnMigration(),
            new ClearDownloadedSpotsMigration(),
            new ClearWebserviceCacheEntriesMigration(),
            new SetLeaderboardUserIdMigration(),
            new CreatePlayedGamesIndexesMigration(),
            new RecreateDownloadedSpotsMigration(),
            new RecreateWebserviceCacheMigration(),
            new ClearDownloadedSpotsRowsMigration(),
            new MigrationV22AddTagColumns(),
            new MigrationV23AddSpotIndexes(),
            new MigrationV24AddResultTypeIndex(),
            new MigrationV25AddGameFormatResultTypeIndex(),
            new PlayedGamesFormatTypeIndexMigration(),
            new FcColumnsMigration(),
            new StartupTaskMigration()};

    private final Context context;

    private AppDatabaseHelper(Context context, String databaseNameTag) {
        super(context, databaseNameTag, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized AppDatabaseHelper getInstance(Context context) {
        return new AppDatabaseHelper(context, DATABASE_NAME);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        synchronized (DatabaseRunner.class) {
            for (Migration migration : migrations) {
                int migrationSequence = migration.getVersion();
                // Every migration up to 28 passes, so a new database replays the whole history.
                // That includes the steps that create, clear, drop and recreate played_games.
                if (DATABASE_VERSION >= migrationSequence) {
                    ValvirexPlusLogger.info("Performing database #onCreate migration for version [" + migrationSequence + "]");
                    migration.migrate(db, context);
                }
            }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int previousVersion, int newVersion) {
        synchronized (DatabaseRunner.class) {
            for (Migration migration : migrations) {
                int migrationSequence = migration.getVersion();
                // Runs only steps above the old version and up to the new one. For example, going
                // from 25 to 28 runs versions 26, 27 and 28, and nothing earlier.
                if ((migrationSequence <= newVersion) && (migrationSequence > previousVersion)) {
                    ValvirexPlusLogger.info("Performing database #onUpgrade migration for version [" + migrationSequence + "]");
                    migration.migrate(db, context);
                }
            }
        }
    }

}
