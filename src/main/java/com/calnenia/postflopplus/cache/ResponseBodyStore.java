/*
 * File store for cached response bodies, inheriting its read, write and delete behavior from
 * GzipJsonFileCache and placing its files under the web_cache subdirectory.
 */
package com.calnenia.postflopplus.cache;

import android.content.Context;

import com.calnenia.postflopplus.util.GzipJsonFileCache;

public class ResponseBodyStore extends GzipJsonFileCache {

    @Override
    public final String getSubdirectoryName() {
        return "web_cache";
    }

    public ResponseBodyStore(Context context) {
        super(context);
    }
}
