/*
 * Keeps web-service responses in two stores: a webservice_cache row with path and creation time,
 * and a body kept by WebCacheResponseBodyHandler under that row's generated id. Each database step
 * runs in a DatabaseCommand handed to a new DatabaseCommandExecutor. getByPath rebuilds an entry
 * from both stores and judges expiry by age. The other methods save, delete, re-date or clear
 * entries.
 */
package com.calnenia.postflopplus.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnenia.postflopplus.sqlite.DatabaseCommand;
import com.calnenia.postflopplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.postflopplus.util.TimeUtil;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class WebServiceCacheService {

    /**
     * Age in milliseconds after which getByPath flags an entry as expired. Entries are only marked
     * for age, never removed.
     */
    private static final long MAX_TIME_TO_CACHE = TimeUtil.ONE_DAY;

    private final Context context;
    private final WebCacheResponseBodyHandler webCacheResponseBodyHandler;

    public WebServiceCacheService( Context context ) {
        this.context = context;
        this.webCacheResponseBodyHandler = new WebCacheResponseBodyHandler( context );
    }

    public void save( final WebServiceCache cache ) {
        new DatabaseCommandExecutor( context ).execute( new DatabaseCommand<Void>() {
            @Override
            public Void execute() {
                ContentValues values = new ContentValues();
                values.put( "created_on", cache.getCreatedOn().getTime() );
                values.put( "path", cache.getPath() );

                // The generated row id links the row to its body file, so the insert must happen
                // before the file is written.
                long id = getDatabase().insert( "webservice_cache", null, values );
                webCacheResponseBodyHandler.saveJson( id, cache.getResponseBody() );

                return null;
            }
        } );
    }

    public WebServiceCache getByPath( final String path ) {
        WebServiceCache cache = new DatabaseCommandExecutor( context ).execute( new DatabaseCommand<WebServiceCache>() {
            @Override
            public WebServiceCache execute() {
                // Only one row is read per path. doFetchContentWithCache deletes the earlier entry
                // before saving, which keeps one row for each path.
                Cursor cursor = rawQuery( "SELECT id, created_on, path FROM webservice_cache " +
                                                  "WHERE " +
                                                  "path = ? " +
                                                  "LIMIT 1 ", new String[] { path } );
                if ( cursor.moveToFirst() ) {
                    long id = cursor.getLong( cursor.getColumnIndex( "id" ) );
                    long createdOn = cursor.getLong( cursor.getColumnIndex( "created_on" ) );
                    String path = cursor.getString( cursor.getColumnIndex( "path" ) );
                    String responseBody = webCacheResponseBodyHandler.getJsonForId( id );
                    // A row with no readable body counts as a miss, so the broker refetches
                    // instead of serving an empty cached body.
                    if ( StringUtils.isBlank( responseBody ) ) {
                        return null;
                    }
                    return new WebServiceCache( path, responseBody, new Date( createdOn ), id );
                }
                return null;
            }
        } );
        if ( cache != null ) {
            // Expiry is worked out on each read, not stored. With a one-day limit, an entry
            // created 25 hours ago comes back marked expired and one created 23 hours ago comes
            // back as is.
            long timeElapsed = System.currentTimeMillis() - cache.getCreatedOn().getTime();
            if ( timeElapsed > MAX_TIME_TO_CACHE ) {
                ValvirexPlusLogger.w( "Found cache for [" + path + "] but time since is [" + timeElapsed + "]ms which exceeds max cache time [" + MAX_TIME_TO_CACHE + "]ms. So marking as expired." );
                cache.expire();
            }
        }
        return cache;
    }

    /**
     * Removes every row for the entry's path, but only the body file for this entry's id.
     */
    public void deleteCache( final WebServiceCache cache ) {
        new DatabaseCommandExecutor( context ).execute( new DatabaseCommand<Void>() {
            @Override
            public Void execute() {
                getDatabase().execSQL( "delete from webservice_cache where path = ? ", new Object[] { cache.getPath() } );
                webCacheResponseBodyHandler.delete( cache.getId() );
                return null;
            }
        } );
    }

    /**
     * Sets created_on to now so the next getByPath sees a fresh entry; the body file is left
     * unchanged.
     */
    public void extendLife( final WebServiceCache cache ) {
        new DatabaseCommandExecutor( context ).execute( new DatabaseCommand<Void>() {
            @Override
            public Void execute() {
                getDatabase().execSQL( "update webservice_cache set created_on = ? where id = ? ", new Object[] { System.currentTimeMillis(), cache.getId() } );
                return null;
            }
        } );
    }

    /**
     * Empties the table inside a command, then deletes all body files outside it.
     */
    public void clearAll() {
        new DatabaseCommandExecutor( context ).execute( new DatabaseCommand<Void>() {
            @Override
            public Void execute() {
                getDatabase().execSQL( "delete from webservice_cache", new Object[] {} );
                return null;
            }
        } );
        webCacheResponseBodyHandler.deleteAll();
    }
}
