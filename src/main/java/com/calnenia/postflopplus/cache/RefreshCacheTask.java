/*
 * Resets an entry's stored creation time to now, matched by its row id, so later calls to
 * WebCache.getCache treat it as fresh again.
 */
package com.calnenia.postflopplus.cache;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

/**
 * Being a DatabaseOperation, has access to open DB connections
 */
public class RefreshCacheTask extends DatabaseOperation {

    final CachedResponse cache;
    final WebCache webCache;

    public RefreshCacheTask(WebCache webCache, CachedResponse cache) {
        this.webCache = webCache;
        this.cache = cache;
    }

    @Override
    public final Object execute() {
        // The time is taken here in epoch milliseconds, like the inserted value; the passed
        // object's createdOn is left unchanged.
        getDatabase().execSQL("update webservice_cache set created_on = ? where id = ? ", new Object[] {System.currentTimeMillis(), cache.getId()});
        return null;
    }
}
