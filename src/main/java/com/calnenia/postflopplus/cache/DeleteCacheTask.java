/*
 * Removes one cache entry in two steps: its table row, matched by path, and its body file, looked
 * up by the entry's row id.
 */
package com.calnenia.postflopplus.cache;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

/**
 * Being a DatabaseOperation, has access to open DB connections
 */
public class DeleteCacheTask extends DatabaseOperation {

    final CachedResponse cache;
    final WebCache webCache;

    public DeleteCacheTask(WebCache webCache, CachedResponse cache) {
        this.webCache = webCache;
        this.cache = cache;
    }

    @Override
    public final Object execute() {
        getDatabase().execSQL("delete from webservice_cache where path = ? ", new Object[] {cache.getPath()});
        // The body file is keyed by id, not path, so the entry passed in must carry the id it was
        // read back with.
        webCache.getResponseBodyHandler().getCacheFile(cache.getId()).delete();
        return null;
    }
}
