/*
 * Builds ACTION_SEND intents and launches each through the system chooser. One intent recommends
 * the app, with a store link built from the package name. The other shares a hand description,
 * with an optional image file attached. The app name is read from resources once, at construction,
 * and inserted into subjects and bodies. The activity is used both to resolve strings and to start
 * the chooser, so it must still be usable when these methods run.
 */
package com.calnenia.postflopplus.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.calnenia.postflopplus.R;

import java.io.File;

public class ShareService {

    private final Activity activity;
    private final String appName;


    public ShareService(Activity activity) {
        this.activity = activity;
        // The name is cached for the lifetime of this instance, so later resource changes are not
        // picked up.
        this.appName = activity.getString(R.string.app_name);
    }

    public void shareApp() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType(
                "text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                appName + " for your mobile device");

        // The Play store link is built from the running app's package name, so it names whichever
        // application id is installed.
        String packageName = activity.getPackageName();

        emailIntent.putExtra(
                android.content.Intent.EXTRA_TEXT,
                "Hi! \n\n"
                        + "Checkout " + appName + " App on the App Store. You might find it super handy for your next poker session. \n\n"
                        + "If you have an Android device then download it here from the Google Play store: https://play.google.com/store/apps/details?id=" + packageName + "\n\n"
                        + "If you have an iOS device then download it here from the Apple App store: https://itunes.apple.com/app/id0000000000?mt=8 \n\n\n");
        // Wrapping in createChooser shows the picker every time instead of using a default
        // handler.
        activity.startActivity(Intent.createChooser(emailIntent,
                "Choose your Email client")); // TODO i18n
    }

    public void shareHand(
            String handName,
            String position,
            String emailBody,
            File jpgOfRange
    ) {

        String emailSubject = "Check out this '" + handName + "' hand I played as " + position + " on " + appName + "!"; // TODO i18n
        // This repeats the subject's concatenation, so the body opens with the subject sentence
        // followed by a blank line; change both together or the two will differ.
        String emailBodyIncludingEmailSubject = "Check out this '" + handName + "' hand I played as " + position + " on " + appName + "!" + "\n\n" + emailBody;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        if (jpgOfRange == null) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            // share the file through the FileProvider
            final Uri contentUri = FileProvider.getUriForFile(
                    activity,
                    activity.getString(R.string.fileprovider_authority),
                    jpgOfRange);
            // FileProvider turns the file into a content URI under the authority read from
            // resources. The file must lie in a path that provider's configuration exposes,
            // otherwise getUriForFile throws IllegalArgumentException.
            intent.putExtra(android.content.Intent.EXTRA_STREAM, contentUri);
        }
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, emailBodyIncludingEmailSubject);
        activity.startActivity(Intent.createChooser(intent, "Share hand via"));
    }
}
