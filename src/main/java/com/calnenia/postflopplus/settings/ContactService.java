package com.calnenia.postflopplus.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseRegistry;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.PirateUtil;

import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds support emails with device and install details. The user sends them through the mail app
 * picked in the chooser.
 */
public class ContactService {

    private final Activity activity;
    private final LicenseRegistry licenseRegistry;
    private final String appName;
    private final LeaderboardRegistry leaderboardRegistry;

    /**
     * The registries and app name are fetched once here. createMetadataInfo reads the registries'
     * current values each time it is called.
     */
    public ContactService(Activity activity) {
        this.activity = activity;
        licenseRegistry = new LicenseRegistry(activity);
        appName = activity.getString(R.string.app_name);
        leaderboardRegistry = new LeaderboardRegistry(activity);
    }

    /**
     * The subject and first line are MessageFormat patterns from resources, with the app name
     * passed as the first argument.
     */
    public void sendUpgradeQuestion() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"support@helpdesk.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                MessageFormat.format(activity.getString(R.string.dialog_ask_a_question_email_subject), activity.getString(R.string.app_name)));
        // The blank lines leave room for the user's own text above the metadata block.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                MessageFormat.format(activity.getString(R.string.dialog_ask_a_question_email_line_1), activity.getString(R.string.app_name))
                        + "\n\n\n\n\n\n\n"
                        + createMetadataInfo()
                        + "\n");
        // createChooser shows the picker on every call instead of using a remembered default app.
        activity.startActivity(Intent.createChooser(emailIntent,
                "Choose your Email client"));
    }

    /**
     * Shows a sheet to send feedback by email.
     */
    public void sendFeedback() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[] { "support@helpdesk.example" });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName + " Feedback (Android)");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "Hi!\n\n" +
                        "Here is my feedback regarding " + appName + ": \n\n\n" +
                        "\n\n\n\n" +
                        createMetadataInfo() +
                        "\n");
        activity.startActivity(Intent.createChooser(emailIntent,
                "Choose your Email client"));
    }

    public void subscribe() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[] { "support@helpdesk.example" });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName + " Subscribe (Android)");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "Hi!\n\n" +
                        "Please subscribe me to your list." +
                        "\n\n\n\n\n\n\n" +
                        createMetadataInfo() +
                        "\n");
        activity.startActivity(Intent.createChooser(emailIntent,
                "Choose your Email client"));
    }

    /**
     * Returns a dashed block with app version, device, install source, user and push ids, days
     * installed and upgrade state. All three emails append it.
     */
    public String createMetadataInfo() {
  		/* collect app info */
        String app_version = "not available";
        // If the package lookup fails, these defaults stay and the block is still built.
        int version_code = -1;
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
            app_version = pi.versionName;
            version_code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // new Date reads this as milliseconds since the epoch. Its toString output uses the
        // device's default time zone.
        long installationTime = licenseRegistry.getInstallationTime();
        long daysInstalled = licenseRegistry.getDaysInstalled();
        String userId = leaderboardRegistry.getUserId();
        String pushToken = leaderboardRegistry.getPushNotificationTokenSubmittedToServer();

        // The "server" line is a fixed value, not one read from any server.
        return "---------------------------------------------"
                + "\n" + "version: " + app_version + " (" + version_code + ")"
                + "\n" + "server: " + "20"
                + "\n" + "bundle version " + Build.VERSION.RELEASE
                + "\n" + "model: " + Build.MODEL + "(" + Build.DEVICE + ")"
                + "\n" + "source: " + PirateUtil.getInstallationSource(activity)
                + "\n" + "userId: " + userId
                + "\n" + "pushToken: " + pushToken
                + "\n" + "days: " + daysInstalled
                + "\n" + "up: " + licenseRegistry.isUpgraded()
                + "\n" + "o: [" + new Date(installationTime) + "]";
    }
}
