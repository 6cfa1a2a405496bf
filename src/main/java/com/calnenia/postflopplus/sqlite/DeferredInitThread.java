/*
 * Thread started by the version 28 migration. It builds an AnalyticsReporter and reports the
 * migration, so the report runs outside the transaction that applies migrations.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;

import analytics.AnalyticsReporter;

public class DeferredInitThread extends Thread {
    final StartupTaskMigration migration;
    final Context context;

    public DeferredInitThread(StartupTaskMigration migration, Context context) {
        this.migration = migration;
        this.context = context;
    }

    @Override
    public final void run() {
        final AnalyticsReporter analyticsReporter = new AnalyticsReporter(context);
        analyticsReporter.reportMigration();
    }

}
