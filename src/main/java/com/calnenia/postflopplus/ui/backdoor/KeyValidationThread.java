package com.calnenia.postflopplus.ui.backdoor;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import k1.HttpCall;
import n6.HttpClientBuilder;
import n6.HttpRequest;
import n6.HttpResponse;
import w2.HttpRequestBuilder;
import z1.ActivePromotion;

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
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.applyConnectTimeout();
            clientBuilder.applyWriteTimeout();
            clientBuilder.applyReadTimeout();
            String url = "https://www.sync-server.example/sync_v12/backdoorregistration?product=valvirex_android&serverVersionCode=1&backdoorkey="
                    + URLEncoder.encode(keyValue, "UTF-8");
            HttpRequestBuilder requestBuilder = new HttpRequestBuilder(1);
            requestBuilder.setUrl(url);
            HttpRequest request = requestBuilder.build();
            HttpResponse response = new HttpCall(clientBuilder, request).execute();
            // the server answers "success" for a valid backdoor key
            unlocked = response.isSuccessful() && "success".equals(response.body.string());
        } catch (IOException e) {
            e.printStackTrace();
            unlocked = false;
        }

        ActivePromotion promotion = null;
        if (!unlocked) {
            promotion = BackdoorActivity.getPromotionService(submitListener.activity).findPromotion(keyValue);
        }

        ActivePromotion finalPromotion = promotion;
        submitListener.activity.runOnUiThread(new RegistrationResultRunnable(this, unlocked, finalPromotion));

    }
}
