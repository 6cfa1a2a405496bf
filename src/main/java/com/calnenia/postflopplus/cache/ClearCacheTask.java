/*
 * Database operation that deletes every row of the webservice_cache table; WebCache.clearAll runs
 * it and then removes the body files separately.
 */
package com.calnenia.postflopplus.cache;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class ClearCacheTask extends DatabaseOperation {

    final WebCache webCache;

    public ClearCacheTask(WebCache webCache) {
        this.webCache = webCache;
    }

    @Override
    public final Object execute() {
        getDatabase().execSQL("delete from webservice_cache", new Object[0]);
        return null;
    }
}
