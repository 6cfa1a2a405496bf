/*
 * At version 1, stores the current device time in milliseconds under TIME_OF_INSTALLATION in the
 * LicenseManager preferences. It leaves the database untouched.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.postflopplus.billing.LicenseManager;

public class InstallTimeMigration implements Migration {

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        LicenseManager licenseManager = new LicenseManager(context);
        SharedPreferences.Editor editor = licenseManager.getPreferences().edit();
        editor.putLong("TIME_OF_INSTALLATION", System.currentTimeMillis());
        // commit writes synchronously and returns only after the value is stored, unlike apply.
        editor.commit();
    }

}
