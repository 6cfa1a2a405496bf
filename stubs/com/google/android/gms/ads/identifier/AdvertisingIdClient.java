/*
 * Stand-in for Google Play services' AdvertisingIdClient
 * (com.google.android.gms:play-services-ads-identifier), which needs Google services that cannot
 * be had here. Only the members the app calls. The id is a random UUID made on first use and kept
 * in this install's preferences, so it stays the same for the life of the install.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {

    private static final String PREFERENCE_FILE = "com.google.android.gms.ads.identifier.AdvertisingIdClient";
    private static final String ADVERTISING_ID = "ADVERTISING_ID";

    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        String id = preferences.getString(ADVERTISING_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(ADVERTISING_ID, id).commit();
        }
        return new Info(id);
    }

    public static final class Info {

        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
