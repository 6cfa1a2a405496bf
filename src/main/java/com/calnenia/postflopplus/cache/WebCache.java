/*
 * Front end of the web response cache: each method wraps one task from this package in a fresh
 * DatabaseRunner and runs it. Table rows hold path and save time, while bodies live in files keyed
 * by row id, held by one ResponseBodyStore that the tasks reach through getResponseBodyHandler.
 * getCache adds a freshness check, marking entries older than MAX_TIME_TO_CACHE as expired but
 * still returning them.
 */
package com.calnenia.postflopplus.cache;

import android.content.Context;

import com.calnenia.postflopplus.sqlite.DatabaseRunner;
import com.calnenia.postflopplus.util.TimeConstants;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class WebCache {

    private static final long MAX_TIME_TO_CACHE = TimeConstants.ONE_DAY;

    private final ResponseBodyStore  webCacheResponseBodyHandler;

    private final Context context;

    public WebCache(Context context) {
        this.context = context;
        this.webCacheResponseBodyHandler = new ResponseBodyStore(context);
    }

    /* package */ ResponseBodyStore getResponseBodyHandler() {
        return this.webCacheResponseBodyHandler;
    }

    public final void clearAll() {
        new DatabaseRunner(this.context).run(new ClearCacheTask(this));
        // Rows are cleared before files; any row left without its file would read as a miss in
        // QueryCacheTask anyway.
        this.webCacheResponseBodyHandler.deleteAll();
    }

    public final void removeCache(CachedResponse responseToDelete) {
        new DatabaseRunner(this.context).run(new DeleteCacheTask(this, responseToDelete));
    }

    public final void refreshCache(CachedResponse responseToRefresh) {
        new DatabaseRunner(this.context).run(new RefreshCacheTask(this, responseToRefresh));
    }

    public final CachedResponse getCache(String path) {
        CachedResponse cache = (CachedResponse) new DatabaseRunner(this.context).run(new QueryCacheTask(this, path));
        if (cache != null) {
            // Example: an entry saved one millisecond longer than MAX_TIME_TO_CACHE ago is marked
            // expired, while one exactly at the limit is not, since the test is strictly greater.
            // Expired entries are neither deleted nor withheld; the caller decides what to do with
            // them.
            long timeSince = System.currentTimeMillis() - cache.getCreatedOn().getTime();
            if (timeSince > MAX_TIME_TO_CACHE) {
                ValvirexPlusLogger.debug("Found cache for [" + path + "] but time since is [" + timeSince + "]ms which exceeds max cache time [" + MAX_TIME_TO_CACHE + "]ms. So marking as expired.");
                cache.markExpired();
            }
        }
        return cache;
    }

    public final void saveCache(CachedResponse response) {
        new DatabaseRunner(this.context).run(new InsertCacheTask(this, response));
    }

}
