/*
 * Step for version 1 that changes no schema and only tells the license registry to mark the app as
 * installed.
 */
package com.calnenia.postflopplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.postflopplus.billing.LicenseRegistry;

class Migration0001 implements MigrationTo {

	@Override
	public void onUpgrade(SQLiteDatabase db, Context context) {
		new LicenseRegistry(context).markInstalled();
	}

	@Override
	public int toVersion() {
		return 1;
	}

}
