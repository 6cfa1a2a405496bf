/*
 * Builds the about screen: onCreate creates a rating helper and a contact helper, attaches click
 * and long-click listeners to an easter_egg view and click listeners to five settings rows, then
 * shows the package version name and code. The listeners receive this activity and reach its
 * helpers and its two tap counters through static accessors, so the helpers exist only after
 * onCreate has run.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;

import com.calnenia.postflopplus.settings.ContactService;
import app.rating.AppRater;

public class AboutActivity extends BaseNavigationActivity {

    private ContactService contactService;
    private AppRater rateMeService;
    /**
     * Tap and long-tap counts start at 0 and are kept only as instance fields, so a newly created
     * activity counts from 0 again.
     */
    private int easterEggTappedCounter = 0;
    private int easterEggLongTappedCounter = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.about;
    }

    @Override
    public final int getTitleResId() {
        return R.string.about_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.rateMeService = new AppRater(this);
        this.contactService = new ContactService(this);

        final View easterEgg = findViewById(R.id.easter_egg);
        easterEgg.setOnClickListener(new AboutEasterEggTapListener(this));
        easterEgg.setOnLongClickListener(new AboutEasterEggLongClickListener(this));

        findViewById(R.id.settings_rate_us).setOnClickListener(new AboutActionClickListener(this));
        findViewById(R.id.settings_send_feedback).setOnClickListener(new AboutSecondActionClickListener(this));
        findViewById(R.id.settings_our_apps).setOnClickListener(new AboutOurAppsClickListener(this));
        findViewById(R.id.settings_subscribe).setOnClickListener(new AboutThirdActionClickListener(this));
        findViewById(R.id.settings_credits).setOnClickListener(new CreditsClickListener(this));

        // The version label reads this package's own info; if the lookup throws
        // NameNotFoundException the stack trace is printed and the label keeps its layout text.
        // Example: name X and code 7 show as X (7).
        try {
            TextView versionNumber = (TextView) findViewById(R.id.settings_versionnumber);
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNumber.setText(packageInfo.versionName + " (" + packageInfo.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors let listener classes given this activity read and write its helpers and
     * counters; the helper getters return null before onCreate.
     */
    public static ContactService getContactService(AboutActivity activity) {
        return activity.contactService;
    }

    public static AppRater getRateMeService(AboutActivity activity) {
        return activity.rateMeService;
    }

    public static int getEasterEggLongTappedCounter(AboutActivity activity) {
        return activity.easterEggLongTappedCounter;
    }

    public static int getEasterEggTappedCounter(AboutActivity activity) {
        return activity.easterEggTappedCounter;
    }

    public static void setEasterEggLongTappedCounter(AboutActivity activity, int easterEggLongTappedCounter) {
        activity.easterEggLongTappedCounter = easterEggLongTappedCounter;
    }

    public static void setEasterEggTappedCounter(AboutActivity activity, int easterEggTappedCounter) {
        activity.easterEggTappedCounter = easterEggTappedCounter;
    }

}
