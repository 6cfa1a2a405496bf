/*
 * Makes the app's HTTP calls to one versioned server base path and turns each outcome into a
 * return value, a logged warning or a checked exception. Every call builds its own OkHttp client,
 * passes the full URL through WebService.server and executes synchronously on the calling thread.
 * A 403 whose body contains the incompatible-version code becomes IncompatibleVersionException,
 * while other failures are logged and give null or false or throw NoPokerDbContentException.
 * fetchContentWithCache puts WebServiceCacheService in front of a plain GET and falls back to
 * stale data when a refresh fails.
 */
package com.calnenia.postflopplus.broker;

import android.content.Context;

import app.webservice.WebService;
import com.calnenia.postflopplus.cache.WebServiceCache;
import com.calnenia.postflopplus.cache.WebServiceCacheService;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class ValvirexPlusServerBroker {

    /**
     * Built into both base URLs below, so every request path carries this number and changing it
     * moves every endpoint.
     */
    public static final int SERVER_VERSION = 20;

    private static final String BASE_SERVER_URL = "https://solver-service.example/postflopplus_v" + SERVER_VERSION + "/webservice";
    /**
     * MessageFormat fills {0} with the token in checkPreviousTimeOfInstallationFor; the same token
     * is also sent as a form field.
     */
    private static final String REGISTER_TIME_URL = "https://solver-service.example/postflopplus_v" + ValvirexPlusServerBroker.SERVER_VERSION + "/registerTimeOfInstallation?token={0}";

    private static final String TOKEN_PARAMETER = "token";

    private final Context context;
    /**
     * Used only by the cached-fetch path: lookups and life extension in fetchContentWithCache,
     * deletes and saves in doFetchContentWithCache.
     */
    private final WebServiceCacheService cacheService;

    public ValvirexPlusServerBroker( Context context ) {
        this.context = context;
        this.cacheService = new WebServiceCacheService( context );
    }

    /**
     * POSTs requestBody as JSON and turns a 2xx response into returnType through JsonHandler. A
     * 403 carrying the version code throws. Any other status, or an IOException, is logged and
     * gives null.
     */
    public <T> T postContentWithHttpPostAndReturnValue( String urlExtension, String requestBody, Class<T> returnType ) throws IncompatibleVersionException {
        try {
            OkHttpClient client = createDefaultOkHttpClient();
            String url = WebService.server( BASE_SERVER_URL + "/" + urlExtension );
            RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), requestBody );
            Request request = new Request.Builder().url( url ).post( body ).build();
            Response response = client.newCall( request ).execute();

            // The body is read before the status check because both the success parse and the 403
            // code check need it.
            String responseBody = response.body().string();
            if ( response.isSuccessful() ) {
                return JsonHandler.fromJson( responseBody, returnType );
            }
            // if we got a specific response back indicating this app is out of date with the server ... then throw an exception indicating this.
            else if ( response.code() == 403 && responseBody.contains( RequestFailedCodes.INCOMPATIBLE_SERVER_VERSION.getCode() ) ) {
                throw new IncompatibleVersionException();
            }
            else {
                ValvirexPlusLogger.w( "Failed to postContentWithHttpPostAndReturnValue with responseCode [" + response.code() + "] and body : " + responseBody );
            }
        } catch ( IOException e ) {
            ValvirexPlusLogger.w( "Failed to postContent" );
        }
        return null;
    }

    /**
     * Same flow as the JSON variant, but sends UTF-8 plain text and only reports the outcome: true
     * for any 2xx, false for other statuses and IOExceptions.
     */
    public boolean postContentWithHttpPost( String urlExtension, String requestBody ) throws IncompatibleVersionException {
        try {
            OkHttpClient client = createDefaultOkHttpClient();
            String url = WebService.server( BASE_SERVER_URL + "/" + urlExtension );
            RequestBody body = RequestBody.create( MediaType.parse( "text/plain; charset=\"UTF-8\"" ), requestBody );
            Request request = new Request.Builder().url( url ).post( body ).build();
            Response response = client.newCall( request ).execute();

            String responseBody = response.body().string();
            if ( response.isSuccessful() ) {
                return true;
            }
            // if we got a specific response back indicating this app is out of date with the server ... then throw an exception indicating this.
            else if ( response.code() == 403 && responseBody.contains( RequestFailedCodes.INCOMPATIBLE_SERVER_VERSION.getCode() ) ) {
                throw new IncompatibleVersionException();
            }
            else {
                ValvirexPlusLogger.w( "Failed to postContentWithHttpPost with responseCode [" + response.code() + "] and body : " + responseBody );
            }
        } catch ( IOException e ) {
            ValvirexPlusLogger.w( "Failed to postContent" );
        }
        return false;
    }

    /**
     * Builds a request with no body or method, which OkHttp sends as a GET. Nothing is returned,
     * and every failure, including the version 403, is only logged.
     */
    public void postContent( String urlExtension ) {
        try {
            OkHttpClient client = createDefaultOkHttpClient();
            String url = WebService.server( BASE_SERVER_URL + "/" + urlExtension );
            Request request = new Request.Builder().url( url ).build();
            Response response = client.newCall( request ).execute();
            if ( !response.isSuccessful() ) {
                ValvirexPlusLogger.w( "Failed to postContent with response : " + response.body().string() );
            }
        } catch ( IOException e ) {
            ValvirexPlusLogger.w( "Failed to postContent" );
        }
    }

    /**
     * For callers that don't handle a version mismatch: IncompatibleVersionException is folded
     * into NoPokerDbContentException, so "no content" is the only checked outcome.
     */
    public String fetchContent( String urlExtension ) throws NoPokerDbContentException {
        try {
            return fetchContentWithAllExceptions( urlExtension );
        } catch ( IncompatibleVersionException e ) {
            // just consider this a NoPokerDbContentException if that happens.
            ValvirexPlusLogger.w( "Got incompatible version exception when not expected... defaulting to no data exception", e );
            throw new NoPokerDbContentException();
        }
    }

    /**
     * Returns the body only for a 2xx with non-blank text. For example, 200 with "  " falls
     * through to NoPokerDbContentException, and so do other error statuses, a 403 without the
     * code, and an IOException. A 403 with the code throws IncompatibleVersionException instead.
     */
    public String fetchContentWithAllExceptions( String urlExtension ) throws NoPokerDbContentException, IncompatibleVersionException {
        try {
            OkHttpClient client = createDefaultOkHttpClient();
            String url = WebService.server( BASE_SERVER_URL + "/" + urlExtension );
            ValvirexPlusLogger.d( "Hitting url: " + url );
            Request request = new Request.Builder().url( url ).build();
            Response response = client.newCall( request ).execute();
            String body = response.body().string();
            if ( response.isSuccessful() ) {
                if ( StringUtils.isNotBlank( body ) ) {
                    return body;
                }
            }
            // if we got a specific response back indicating this app is out of date with the server ... then throw an exception indicating this.
            else if ( response.code() == 403 && body.contains( RequestFailedCodes.INCOMPATIBLE_SERVER_VERSION.getCode() ) ) {
                throw new IncompatibleVersionException();
            }
        } catch ( IOException ioe ) {
            ValvirexPlusLogger.e( "Failed to retrieve data from server for path [" + urlExtension + "]", ioe );
        }
        throw new NoPokerDbContentException();
    }

    /**
     * Three cases by cache state. A missing entry is fetched and stored. An expired entry is
     * refetched, with the stale body as fallback. A fresh entry is returned with no network call.
     * Only the missing case passes NoPokerDbContentException on.
     */
    public String fetchContentWithCache( String urlExtension ) throws NoPokerDbContentException {

        // getByPath returns null when the stored body is blank and flags entries older than its
        // limit as expired, so both conditions below depend on it.
        WebServiceCache webServiceCache = cacheService.getByPath( urlExtension );
        if ( webServiceCache == null ) {
            ValvirexPlusLogger.d( "Missed cache for [" + urlExtension + "]! Hitting webservice." );
            return doFetchContentWithCache( urlExtension, null );
        }
        else if ( webServiceCache.isExpired() ) {
            try {
                ValvirexPlusLogger.d( "Cache found for [" + urlExtension + "] but expired! Hitting webservice." );
                return doFetchContentWithCache( urlExtension, webServiceCache );
            } catch ( NoPokerDbContentException ce ) {
                // the refresh failed, so fall back to the stale cache.
                ValvirexPlusLogger.w( "Attempt to refresh cache failed ... re-using existing cache and extending cache life." );
                // Resetting created_on to now stops the next lookup from seeing this entry as
                // expired, so the server isn't asked again until the cache period passes once
                // more.
                cacheService.extendLife( webServiceCache );
                return webServiceCache.getResponseBody();
            }
        }
        else {
            ValvirexPlusLogger.i( "Cache hit for [" + urlExtension + "]! No need to hit webservice." );
            return webServiceCache.getResponseBody();
        }
    }

    /**
     * On a 2xx with a non-blank body, replaces any previous entry with one stamped now and returns
     * the body. Errors and blank bodies leave the cache untouched and throw
     * NoPokerDbContentException, which the caller uses to choose the stale fallback. A 403 version
     * code gets no special handling here.
     */
    private String doFetchContentWithCache( String urlExtension, WebServiceCache previousCache ) throws NoPokerDbContentException {
        try {
            OkHttpClient client = createDefaultOkHttpClient();
            String url = WebService.server( BASE_SERVER_URL + "/" + urlExtension );
            ValvirexPlusLogger.i( "Hitting URL: " + url );
            Request request = new Request.Builder().url( url ).build();
            Response response = client.newCall( request ).execute();

            if ( response.isSuccessful() ) {
                String body = response.body().string();
                if ( StringUtils.isNotBlank( body ) ) {
                    WebServiceCache cache = new WebServiceCache( new Date(), urlExtension, body );
                    // Deleting the old entry before saving keeps a single row per path for
                    // getByPath, which reads only one row.
                    if ( previousCache != null ) {
                        ValvirexPlusLogger.i( "Found previous cache for this path ... removing first before saving new cache" );
                        cacheService.deleteCache( previousCache );
                    }
                    cacheService.save( cache );
                    return body;
                }
            }
            else {
                // Closes the unread body on a failed status so the connection is released.
                response.body().close();
            }
        } catch ( IOException ioe ) {
            ValvirexPlusLogger.e( "Failed to retrieve data from server for path [" + urlExtension + "]", ioe );
        }
        throw new NoPokerDbContentException();
    }

    /**
     * POSTs the token and returns the server's installation time only when the reply marks it
     * EXISTING. For example, "1500,EXISTING" returns 1500 and "1500,NEW" returns null. A blank or
     * short body, an unknown type, a non-2xx status or any Throwable also gives null.
     */
    public Long checkPreviousTimeOfInstallationFor( String token ) {
        try {
            OkHttpClient client = createDefaultOkHttpClient();
            String url = WebService.server( MessageFormat.format( REGISTER_TIME_URL, token ) );
            ValvirexPlusLogger.d( "Checking time of installation with URL: " + url );
            RequestBody requestBody = new FormEncodingBuilder().add( TOKEN_PARAMETER, token ).build();
            Request request = new Request.Builder().url( url ).post( requestBody ).build();
            Response response = client.newCall( request ).execute();
            if ( response.isSuccessful() ) {

                String body = response.body().string();
                ValvirexPlusLogger.d( "Got response from time of installation server is : [" + body + "]" );
                // the response format is [ installationTimeDate,linkProperty ]
                // - link property can be [ NEW,EXISTING ]

                if ( StringUtils.isBlank( body ) ) {
                    ValvirexPlusLogger.w( "Failed to get a response from time of installation server... not returning anything" );
                    return null;
                }

                // Only the first two fields are used. "1500," splits to a single element because
                // split drops trailing empty strings, so it returns null. A non-numeric first
                // field throws NumberFormatException, which the catch below turns into null.
                String[] responseSplit = body.split( "," );
                if ( responseSplit.length < 2 ) {
                    ValvirexPlusLogger.w( "Response did not have enough parameters... not returning anything" );
                    return null;
                }
                Long timeOfInstallation = Long.valueOf( responseSplit[0] );
                ValvirexPlusLogger.i( "Installation time found [" + timeOfInstallation + "]" );
                // Text such as "existing" or " EXISTING" maps to null here and takes the
                // null-returning branch.
                InstallationTimeType type = InstallationTimeType.valueOfSafely( responseSplit[1] );
                if ( InstallationTimeType.EXISTING == type ) {
                    ValvirexPlusLogger.w( "Installation time is EXISTING ... which means it exists already ... so returning this time to be used instead of default one" );
                    return timeOfInstallation;
                }
                else {
                    ValvirexPlusLogger.i( "Installation time is NEW... this is first install by this device... so returning no previous installation time." );
                    return null;
                }

            }
            else {
                ValvirexPlusLogger.w( "Response was not successful. not returning anything" );
                return null;
            }
        } catch ( Throwable t ) {
            ValvirexPlusLogger.w( "Failed to communicate with time of installation server ... not returning anything", t );
            return null;
        }
    }

    /**
     * Each call gets a newly configured client: 10 seconds to connect, 60 seconds each for writing
     * the request and reading the response.
     */
    private OkHttpClient createDefaultOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout( 10, TimeUnit.SECONDS );
        client.setWriteTimeout( 60, TimeUnit.SECONDS );
        client.setReadTimeout( 60, TimeUnit.SECONDS );
        return client;
    }

}
