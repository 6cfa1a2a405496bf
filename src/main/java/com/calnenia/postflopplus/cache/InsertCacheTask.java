/*
 * Stores a new cache entry by inserting a row with its path and creation time, then writing the
 * body to a file keyed by the newly generated row id.
 */
package com.calnenia.postflopplus.cache;

import android.content.ContentValues;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

/**
 * Being a DatabaseOperation, has access to open DB connections
 */
public class InsertCacheTask extends DatabaseOperation {

    final CachedResponse cache;
    final WebCache webCache;

    public InsertCacheTask(WebCache webCache, CachedResponse cache) {
        this.webCache = webCache;
        this.cache = cache;
    }

    @Override
    public final Object execute() {
        ContentValues values = new ContentValues();
        // Stored as epoch milliseconds, which QueryCacheTask turns back into a Date and WebCache
        // compares against the current time.
        values.put("created_on", this.cache.getCreatedOn().getTime());
        values.put("path", this.cache.getPath());
        long rowid = getDatabase().insert("webservice_cache", null, values);
        // The row has to be inserted first because its generated id names the body file; the
        // entry's own id field is not used here.
        webCache.getResponseBodyHandler().write(this.cache.getResponseBody(), rowid);
        return null;
    }
}
