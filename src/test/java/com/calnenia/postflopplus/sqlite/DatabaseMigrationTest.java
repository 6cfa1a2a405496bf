/*
 * Opens each of the two database helpers on a fresh install and checks the same final schema for
 * both. It then writes and reads one cached web response through the cache class paired with that
 * helper, so the round trip runs on the tables the migrations produced.
 */
package com.calnenia.postflopplus.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.calnenia.postflopplus.cache.CachedResponse;
import com.calnenia.postflopplus.cache.WebCache;
import com.calnenia.postflopplus.cache.WebServiceCache;
import com.calnenia.postflopplus.cache.WebServiceCacheService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** A fresh install creates the database at its final version with every migration applied. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest {

    /**
     * Taken from Robolectric's application, which is rebuilt for each test, so each test starts
     * without an existing database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void mountExternalStorage() {
        // the cached bodies live in gzip files on external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Checks the version number, the presence of the main tables and the columns added by later
     * migrations. The column SELECT throws if any named column is missing, which fails the test.
     * The database is closed at the end, so callers must not use the handle afterwards.
     */
    private static void assertFinalSchema(SQLiteDatabase db) {
        assertEquals(28, db.getVersion());
        List<String> tables = new ArrayList<>();
        // sqlite_master may list tables beyond the five named ones, so the check below uses
        // containsAll rather than an exact match.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        // The message argument prints the actual table list when the check fails.
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("webservice_cache", "training_gto_history", "download_spots_queue", "downloaded_spots", "played_games")));
        // columns added by the later migrations (12, 22, 27)
        db.rawQuery("SELECT game_format, tag_type, tag_color, fc_high_card, fc_is_straight FROM played_games", null).close();
        db.close();
    }

    @Test
    public void appDatabaseIsCreatedAtItsFinalVersionAndItsCacheWorks() {
        // getWritableDatabase is what creates the database file on this fresh install and brings
        // it to its final version.
        assertFinalSchema(AppDatabaseHelper.getInstance(context).getWritableDatabase());

        WebCache webCache = new WebCache(context);
        // The cache needs the external storage mounted in the setup method, because the bodies are
        // kept there as files.
        webCache.saveCache(new CachedResponse(new Date(), "training/availableSpots", "{\"spots\":[]}"));
        CachedResponse cached = webCache.getCache("training/availableSpots");
        assertEquals("{\"spots\":[]}", cached.getResponseBody());
        // A response saved just now must not count as expired yet.
        assertFalse(cached.isExpired());
    }

    @Test
    public void otherDatabaseHelperCreatesTheSameDatabaseAndItsCacheWorks() {
        // The second helper must reach the same version, tables and columns as the first one.
        assertFinalSchema(ValvirexPlusDatabaseHelper.getInstance(context).getWritableDatabase());

        WebServiceCacheService cacheService = new WebServiceCacheService(context);
        // The path includes a query string, and the lookup below uses exactly the same string.
        cacheService.save(new WebServiceCache(new Date(), "training/gto/eqev/lookup?s=1", "{\"e\":1}"));
        assertEquals("{\"e\":1}", cacheService.getByPath("training/gto/eqev/lookup?s=1").getResponseBody());
    }
}
