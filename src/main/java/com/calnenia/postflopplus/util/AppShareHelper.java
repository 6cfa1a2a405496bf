/*
 * Builds ACTION_SEND intents and opens a system chooser so the user can share either the app's
 * store links or a single played hand with an optional screenshot. The app name is read from
 * resources once at construction and reused in every subject and body.
 */
package com.calnenia.postflopplus.util;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.calnenia.postflopplus.R;

import java.io.File;

public class AppShareHelper {

  private final Activity activity;
  private final String appName;

  public AppShareHelper(Activity activity) {
    this.activity = activity;
    this.appName = activity.getString(R.string.app_name);
  }

  public final void shareApp() {

    Intent emailIntent = new Intent(Intent.ACTION_SEND);
    emailIntent.setType("text/plain");
    String subject = appName + " for your mobile device";
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

    // The Play store link is built from the running package name, so it follows whatever package
    // the build is installed under.
    String packageName = activity.getPackageName();
    emailIntent.putExtra(Intent.EXTRA_TEXT,
        "Hi! \n\n" + "Checkout " + appName + " App on the App Store. " +
            "You might find it super handy for your next poker session. \n\n" +
            "If you have an Android device then download it here from the Google Play store: "
            + "https://play.google.com/store/apps/details?id=" + packageName + "\n\n" +
            "If you have an iOS device then download it here from the Apple App store: "
            + "https://itunes.apple.com/app/idAPP_STORE_ID?mt=8 \n\n" +
            "\n" );

    activity.startActivity(Intent.createChooser(emailIntent, "Choose your Email client"));
  }

  public final void shareHand(String potSize, String tlaPosition, String handDetails, File screenshot) {

    String preMessage = "Check out this '" + potSize + "' hand I played as " + tlaPosition + " on ";
    String subject = preMessage + this.appName + "!";
    String bodyContent = preMessage  + this.appName + "!\n\n" + handDetails;

    Intent emailIntent = new Intent(Intent.ACTION_SEND);

    if (screenshot == null) {
      emailIntent.setType("text/plain");
    } else {
      emailIntent.setType("image/*");
      // The file must lie under a path that the FileProvider with this authority exposes,
      // otherwise getUriForFile throws IllegalArgumentException before the chooser opens.
      emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getString(R.string.fileprovider_authority), screenshot));
    }

    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    emailIntent.putExtra(Intent.EXTRA_TEXT, bodyContent);

    activity.startActivity(Intent.createChooser(emailIntent, "Share hand via"));
  }
}
