/*
 * Stores cached response bodies through the inherited filesystem JSON handling, under "web_cache"
 * and keyed by cache row id.
 */
package com.calnenia.postflopplus.cache;

import android.content.Context;

import com.calnenia.postflopplus.util.AbstractFilesystemJsonHandler;

public class WebCacheResponseBodyHandler extends AbstractFilesystemJsonHandler {

    public WebCacheResponseBodyHandler( Context context ) {
        super( context );
    }

    @Override
    protected String getJsonDirectoryName() {
        return "web_cache";
    }

}
