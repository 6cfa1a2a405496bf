/*
 * Stand-in for Google Play Billing's SkuDetails (com.android.billingclient:billing, the older
 * product API). Only the members the app calls, read from the details JSON as the library does.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = new JSONObject(jsonSkuDetails);
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getIntroductoryPrice() {
        return json.optString("introductoryPrice");
    }
}
