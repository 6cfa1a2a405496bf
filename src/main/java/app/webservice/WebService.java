/*
 * Static HTTP helpers over OkHttp, plus an instance-level read-through cache. Every call builds a
 * fresh client through createClient and passes its URL through server(), which can redirect the
 * host while keeping the path. fetchData, submitDeviceData and postForValue sort replies the same
 * way. A 2xx reply is the result, and a 403 whose body contains the INCOMPATIBLE_SERVER_VERSION
 * code throws IncompatibleVersionException. Anything else, including an IOException, becomes
 * NetworkException, false or null. getCachedContent reads the WebCache built from the context and
 * calls fetchAndCache on a miss or an expired entry.
 */
package app.webservice;

import android.content.Context;

import com.calnenia.postflopplus.broker.IncompatibleVersionException;
import com.calnenia.postflopplus.cache.CachedResponse;
import com.calnenia.postflopplus.cache.WebCache;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

public class WebService
{
  /**
   * Embedded in both URLs, so for the value 20 the path segment reads app_v20.
   */
  public static final int SERVER_VERSION = 20;
  private static final String BASE_SERVER_URL = "https://webservice.example/app_v" + SERVER_VERSION + "/webservice";
  /**
   * MessageFormat fills {0} with the token, and the same token also goes into the POST body.
   */
  private static final String REGISTER_TIME_URL = "https://webservice.example/app_v" + SERVER_VERSION + "/registerTimeOfInstallation?token={0}";
  private final Context context;
  /**
   * Built per instance from the context; only the two instance methods use it.
   */
  private final WebCache cacheService;
  private static final String TOKEN_PARAMETER = "token";


  public WebService(Context context)
  {
    this.context = context;
    this.cacheService = new WebCache(context);
  }

  /**
   * Returns a time only when the reply is "<number>,EXISTING", so "12345,EXISTING" yields 12345.
   * "12345,NEW", an unknown or differently cased state, or a non-2xx reply all yield null. Any
   * Throwable also yields null, including the one Long.valueOf raises for a non-numeric first
   * field.
   */
  public static Long fetchInstallationTime(String token)
  {
    try
    {
      OkHttpClient client = createClient();

      String url = server(MessageFormat.format(REGISTER_TIME_URL, token));
      ValvirexPlusLogger.info("Checking time of installation with URL: " + url);

      // Form-url-encoded body "token=<token>"
      RequestBody body = new FormEncodingBuilder().add(TOKEN_PARAMETER, token).build();
      Request request = new Request.Builder().url(url).post(body).build();
      Response response = client.newCall(request).execute();

      if (response.isSuccessful())
      {
        String responseString = response.body().string();
        ValvirexPlusLogger.info("Got response from time of installation server is : [" + responseString + "]");

        if (StringUtils.isBlank(responseString))
        {
          ValvirexPlusLogger.warn("Failed to get a response from time of installation server... not returning anything");
          return null;
        }

        // Parse
        String[] split = responseString.split(",");

        // String.split drops trailing empty fields, so "12345," gives a single element and returns
        // null here. Fields after the second are ignored.
        if (split.length < 2)
        {
          ValvirexPlusLogger.warn("Response did not have enough parameters... not returning anything");
          return null;
        }

        Long installationTime = Long.valueOf(split[0]);
        ValvirexPlusLogger.debug("Installation time found [" + installationTime + "]");

        InstallState installState = null;
        String installStateString = split[1];

        // Exact, case-sensitive match on the constant name. No match leaves installState null,
        // which the check below handles like NEW.
        for (InstallState loopState : InstallState.values())
        {
          if (loopState.name().equals(installStateString))
          {
            installState = loopState;
            break;
          }
        }

        if (InstallState.EXISTING == installState)
        {
          ValvirexPlusLogger.warn("Installation time is EXISTING ... which means it exists already ... so returning this time to be used instead of default one");
          return installationTime;
        }
        else
        {
          ValvirexPlusLogger.debug("Installation time is NEW... this is first install by this device... so returning no previous installation time.");
          return null;
        }
      }
      else
      {
        ValvirexPlusLogger.warn("Response was not successful. not returning anything");
        return null;
      }
    }
    catch (Throwable t)
    {
      ValvirexPlusLogger.error("Failed to communicate with time of installation server ... not returning anything", t);
      return null;
    }
  }

  /**
   * A new client per call, with a 10 s connect timeout and 60 s write and read timeouts.
   */
  public static OkHttpClient createClient()
  {
    OkHttpClient client = new OkHttpClient();
    TimeUnit unit = TimeUnit.SECONDS;
    client.setConnectTimeout(10, unit);
    client.setWriteTimeout(60, unit);
    client.setReadTimeout(60, unit);
    return client;
  }

  /**
   * The system property valvirex.server (e.g. "http://127.0.0.1:8080") replaces the scheme and host
   * of url, keeping its path; unset, url is returned as it is.
   */
  public static String server(String url)
  {
    String server = System.getProperty("valvirex.server");
    return server == null ? url : server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
  }

  /**
   * For callers that do not handle a version mismatch: an IncompatibleVersionException from
   * fetchData is logged and rethrown as NetworkException.
   */
  public static String getData(String path) throws NetworkException
  {
    try
    {
      return fetchData(path);
    }
    catch (IncompatibleVersionException ive)
    {
      ValvirexPlusLogger.error("Got incompatible version exception when not expected... defaulting to no data exception", ive);
      throw new NetworkException();
    }
  }

  /**
   * Returns the body only for a 2xx reply with non-blank text. A 403 whose body contains the
   * incompatible-version code throws IncompatibleVersionException. Every other outcome, including
   * a blank 2xx body or an IOException, reaches the NetworkException at the end.
   */
  public static String fetchData(String path) throws IncompatibleVersionException, NetworkException
  {
    try
    {
      OkHttpClient client = createClient();

      String completeUrl = server(BASE_SERVER_URL + "/" + path);

      ValvirexPlusLogger.info("Hitting url: " + completeUrl);
      Request request = new Request.Builder().url(completeUrl).build();
      Response response = client.newCall(request).execute();
      // Read before the status check, because both the success branch and the 403 test need the
      // text.
      String bodyString = response.body().string();

      if (response.isSuccessful())
      {
        if (StringUtils.isNotBlank(bodyString))
        {
          return bodyString;
        }
      }
      else if (response.code() == 403 && bodyString.contains(ErrorCode.INCOMPATIBLE_SERVER_VERSION.getCode()))
      {
        throw new IncompatibleVersionException();
      }
    }
    catch (IOException e)
    {
      ValvirexPlusLogger.warning("Failed to retrieve data from server for path [" + path + "]", e);
    }

    throw new NetworkException();
  }

  /**
   * Despite the name, the request carries no body and uses the builder's default GET. Failures are
   * only logged, so the caller learns nothing of the outcome.
   */
  public static void postContent(String path)
  {
    try
    {
      OkHttpClient client = createClient();

      String completeUrl = server(BASE_SERVER_URL + "/" + path);
      Request request = new Request.Builder().url(completeUrl).build();
      Response response = client.newCall(request).execute();

      if (!response.isSuccessful())
      {
        ValvirexPlusLogger.warn("Failed to postContent with response : " + response.body().string());
      }
      // Closes the body in both branches, so the connection is released even when its text was
      // never read.
      response.body().close();
    }
    catch (IOException e)
    {
      ValvirexPlusLogger.warn("Failed to postContent");
    }
  }

  /**
   * Sends json as UTF-8 plain text to users/device/submit and returns true only for a 2xx reply. A
   * 403 carrying the version code throws IncompatibleVersionException; any other status or an
   * IOException returns false.
   */
  public static boolean submitDeviceData(String json) throws IncompatibleVersionException
  {
    try
    {
      OkHttpClient client = createClient();
      RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=\"UTF-8\""), json);

      Request request = new Request.Builder().url(server(BASE_SERVER_URL + "/users/device/submit")).post(body).build();
      Response execute = client.newCall(request).execute();
      int responseCode = execute.code();
      String returnStringValue = execute.body().string();

      if (execute.isSuccessful())
      {
        return true;
      }
      else if (responseCode == 403 && returnStringValue.contains(ErrorCode.INCOMPATIBLE_SERVER_VERSION.getCode()))
      {
        throw new IncompatibleVersionException();
      }
      else
      {
        ValvirexPlusLogger.warn("Failed to postContentWithHttpPost with responseCode [" + responseCode + "] and body : " + returnStringValue);
      }
    }
    catch (IOException e)
    {
      ValvirexPlusLogger.warn("Failed to postContent");
    }

    return false;
  }

  /**
   * Returns null on failure.
   */
  public static <T> T postForValue(Class<T> clazz, String path, String postContent) throws IncompatibleVersionException
  {
    try
    {
      // Posts postContent as application/json and parses a 2xx body into clazz through
      // JsonHandler. A 403 carrying the version code throws instead of returning null.
      OkHttpClient client = createClient();
      String completeUrl = server(BASE_SERVER_URL + "/" + path);
      RequestBody body = RequestBody.create(MediaType.parse("application/json"), postContent);
      Request request = new Request.Builder().url(completeUrl).post(body).build();
      Response execute = client.newCall(request).execute();
      int responseCode = execute.code();
      String returnStringValue = execute.body().string();

      if (execute.isSuccessful())
      {
        return JsonHandler.parse(clazz, returnStringValue);
      }
      else if (responseCode == 403 && returnStringValue.contains(ErrorCode.INCOMPATIBLE_SERVER_VERSION.getCode()))
      {
        throw new IncompatibleVersionException();
      }
      else
      {
        ValvirexPlusLogger.warn("Failed to postContentWithHttpPostAndReturnValue with responseCode [" + responseCode + "] and body : " + returnStringValue);
      }
    }
    catch (IOException e)
    {
      ValvirexPlusLogger.warn("Failed to postContent");
    }

    return null;
  }

  /**
   * For a 2xx reply with a non-blank body, saves it as a new cache entry stamped with the current
   * time, then returns it. A non-2xx reply closes the body; that case, a blank body or an
   * IOException all end in NetworkException without touching the cache.
   */
  public final String fetchAndCache(String path, CachedResponse existingCache) throws NetworkException
  {
    try
    {
      OkHttpClient client = createClient();

      String completeUrl = server(BASE_SERVER_URL + "/" + path);

      ValvirexPlusLogger.debug("Hitting URL: " + completeUrl);
      Request request = new Request.Builder().url(completeUrl).build();
      Response response = client.newCall(request).execute();

      if (response.isSuccessful())
      {
        String bodyString = response.body().string();

        if (StringUtils.isNotBlank(bodyString))
        {
          CachedResponse cacheToSave = new CachedResponse(new Date(), path, bodyString);

          // Remove any caches that were in use before!
          if (existingCache != null)
          {
            // existingCache is null on a first fetch, so only the save runs. Otherwise the old
            // entry is removed before the new one is saved.
            ValvirexPlusLogger.debug("Found previous cache for this path ... removing first before saving new cache");
            cacheService.removeCache(existingCache);
          }

          cacheService.saveCache(cacheToSave);
          return bodyString;
        }
      }
      else
      {
        response.body().close();
      }
    }
    catch (IOException e)
    {
      ValvirexPlusLogger.warning("Failed to retrieve data from server for path [" + path + "]", e);
    }

    throw new NetworkException();
  }

  /** Throws only when there is no cached content and the server cannot be reached. If refreshing an expired cache fails, its life is extended and the old cached content is returned. */
  public final String getCachedContent(String path) throws NetworkException
  {
    // No entry: fetch, and any NetworkException propagates. Expired entry: refetch, passing the
    // old entry so it gets replaced. Unexpired entry: return it without any request.
    CachedResponse cache = cacheService.getCache(path);

    if (cache == null)
    {
      ValvirexPlusLogger.info("Missed cache for [" + path + "]! Hitting webservice.");
      return fetchAndCache(path, null);
    }
    else if (cache.isExpired())
    {
      try
      {
        ValvirexPlusLogger.info("Cache found for [" + path + "] but expired! Hitting webservice.");
        return fetchAndCache(path, cache);
      }
      catch (NetworkException e)
      {
        ValvirexPlusLogger.warn("Attempt to refresh cache failed ... re-using existing cache and extending cache life.");
        cacheService.refreshCache(cache);
        return cache.getResponseBody();
      }
    }
    else
    {
      ValvirexPlusLogger.debug("Cache hit for [" + path + "]! No need to hit webservice.");
      return cache.getResponseBody();
    }
  }
}
