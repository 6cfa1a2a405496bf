/*
 * At version 6, builds a LicenseManager and starts a ReinstallCheckThread. It returns without
 * waiting, so the check and the server call run outside the migration transaction.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.postflopplus.billing.LicenseManager;

public class ReinstallCheckMigration implements Migration {

    @Override
    public final int getVersion() {
        return 6;
    }

    @Override
    public final void migrate(SQLiteDatabase db, Context context) {
        LicenseManager licenseRegistry = new LicenseManager(context);
        Thread thread = new ReinstallCheckThread(this, context, licenseRegistry);
        thread.start();
    }

}
