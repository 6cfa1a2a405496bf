package com.calnenia.postflopplus.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

/**
 * Opens a social page in its own app when an app handles the app link, otherwise in the browser.
 */
public class SocialLinkOpener {

    public static void open(Activity activity, String appInstalledUrl, String appNotInstalledUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInstalledUrl)));
        } catch (ActivityNotFoundException e) {
            ValvirexPlusLogger.info("No app for [" + appInstalledUrl + "], opening [" + appNotInstalledUrl + "]");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appNotInstalledUrl)));
        }
    }
}
