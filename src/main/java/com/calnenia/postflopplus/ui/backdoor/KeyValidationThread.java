/*
 * Checks an entered key against the registration server on a background thread, then tries to
 * register it as a promotion if the server did not accept it. The unlocked flag and any promotion
 * go to RegistrationResultRunnable on the UI thread, which passes them on to
 * BackdoorActivity.showRegistrationResult.
 */
package com.calnenia.postflopplus.ui.backdoor;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import app.webservice.WebService;
import com.calnenia.postflopplus.promotions.Promotion;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class KeyValidationThread extends Thread {

    final SubmitClickListener submitListener;
    final String keyValue;

    public KeyValidationThread(SubmitClickListener submitListener, String keyValue) {
        this.submitListener = submitListener;
        this.keyValue = keyValue;
    }

    @Override
    public void run() {

        boolean unlocked;
        try {
            OkHttpClient client = new OkHttpClient();
            TimeUnit unit = TimeUnit.SECONDS;
            client.setConnectTimeout(10, unit);
            client.setWriteTimeout(60, unit);
            client.setReadTimeout(60, unit);
            // The key is URL-encoded as UTF-8, so characters such as '&' or spaces cannot break
            // the query string.
            String url = WebService.server("https://www.sync-server.example/sync_v12/backdoorregistration?product=valvirex_android&serverVersionCode=1&backdoorkey="
                    + URLEncoder.encode(keyValue, "UTF-8"));
            Request request = new Request.Builder().url(url).build();
            // execute() blocks this thread until a reply arrives or a timeout ends the call.
            Response response = client.newCall(request).execute();
            // the server answers "success" for a valid backdoor key
            unlocked = response.isSuccessful() && "success".equals(response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
            // Any network or read failure counts as not unlocked, so the promotion lookup below
            // still runs.
            unlocked = false;
        }

        Promotion promotion = null;
        if (!unlocked) {
            // The promotion lookup also runs on this background thread. A null result leads
            // showRegistrationResult to show the failure message.
            promotion = BackdoorActivity.getPromotionService(submitListener.activity).registerPromotionKey(keyValue);
        }

        Promotion finalPromotion = promotion;
        // The result is handed to the UI thread because showRegistrationResult changes views and
        // finishes the activity.
        submitListener.activity.runOnUiThread(new RegistrationResultRunnable(this, unlocked, finalPromotion));

    }
}
