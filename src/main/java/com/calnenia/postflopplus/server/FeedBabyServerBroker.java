package com.calnenia.postflopplus.server;

import android.content.Context;

import app.webservice.WebService;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Sends a key to the sync server and reports whether the server accepted it.
 */
public class FeedBabyServerBroker {

    private static final String SUCCESS_STRING = "success";

    private static final String BACKDOOR_URL = "https://api.sync.example/sync_v12/backdoorregistration?product=valvirex_android&serverVersionCode=1";

    public FeedBabyServerBroker(Context context) {
    }

    /**
     * sends the backdoor key to the server.
     * @param backdoorKey the key
     * @return true if successful.
     */
    public boolean registerBackdoorKey(String backdoorKey) {

        // Network errors and timeouts end as false rather than an exception, so callers only ever
        // see a boolean.
        try {
            OkHttpClient httpClient = createDefaultOkHttpClient();

            final String url = WebService.server(BACKDOOR_URL + "&backdoorkey=" + backdoorKey);
            // execute() blocks the calling thread until a response arrives or a timeout fires.
            Response response = httpClient.newCall(new Request.Builder()
                    .url(url)
                    .build()).execute();

            // only on success
            if(response.isSuccessful() && SUCCESS_STRING.equals(response.body().string())) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a new client on each call: 10 s to connect, 60 s each for write and read.
     */
    private OkHttpClient createDefaultOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);

        return okHttpClient;
    }
}
