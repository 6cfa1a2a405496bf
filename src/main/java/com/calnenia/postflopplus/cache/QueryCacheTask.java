/*
 * Looks up the cached entry for a path: reads id, save time and path from the first matching row,
 * then loads the body from the file named by that id. Returns a CachedResponse, or null when no
 * row matches or the body reads back null or empty.
 */
package com.calnenia.postflopplus.cache;

import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Being a DatabaseOperation, has access to open DB connections
 */
public class QueryCacheTask extends DatabaseOperation {

    final WebCache webCache;
    final String path;


    public QueryCacheTask(WebCache webCache, String path) {
        this.webCache = webCache;
        this.path = path;
    }

    @Override
    public final Object execute() {
        // LIMIT 1 means a single row is read per lookup even if several rows share the path.
        Cursor cursor = queryRawWithArgs("SELECT id, created_on, path FROM webservice_cache WHERE path = ? LIMIT 1 ", new String[] {this.path});
        CachedResponse response = null;
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex("id"));
            long createdOn = cursor.getLong(cursor.getColumnIndex("created_on"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String body = webCache.getResponseBodyHandler().read(id);
            // A row whose body file reads back empty counts as a miss, so callers get null rather
            // than an entry without a body.
            if (!StringUtils.isEmpty(body)) {
                response = new CachedResponse(path, body, new Date(createdOn), id);
            }
        }
        return response;
    }
}
