package com.calnenia.postflopplus.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import analytics.AnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class AppLauncher {
	
	private final Activity activity;
	private final OtherAppInfoUtil otherAppInfoUtil;
	private final AnalyticsReporter analyticsReporter;
	
	
	/**
	 * Both helpers are built from the same activity, which also serves as their Context for
	 * package lookups and analytics.
	 */
	public AppLauncher(Activity activity) {
		this.activity = activity;
		this.otherAppInfoUtil = new OtherAppInfoUtil(activity);
		this.analyticsReporter = new AnalyticsReporter(activity);
	}
	
	public final void openPlayStore(String packageName) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		ValvirexPlusLogger.info("Attempting to open packageName ["+packageName+"]");
	    marketIntent.setData(Uri.parse("market://details?id=".concat(packageName)));
	    activity.startActivity(marketIntent);
	}
	
	public final void openGtoRangesPlus() {
		if(isGtoRangesPlusInstalled()) {
			ValvirexPlusLogger.info("Opening GtoRanges+ App.");
			
			Intent intent = new Intent(Intent.ACTION_MAIN);
			
			// unflattenFromString expects the package/class form, so the intent names the target
			// activity directly. ACTION_MAIN plus CATEGORY_LAUNCHER makes it start the way a
			// home-screen launch would.
			intent.setComponent(ComponentName.unflattenFromString("com.calnenia.pokerrangesplus/com.calnenia.pokerrangesplus.BootstrapActivity"));
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			
			activity.startActivity(intent);
			
		} else {
			ValvirexPlusLogger.info("Opening Play store to the GtoRanges+ page to allow user to download.");
			
			// This is the same store intent that openPlayStore builds, written inline here, and
			// neither branch of this launcher sends an analytics event.
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			String packageName = OtherAppInfoUtil.PACKAGE_NAME_GTORANGES_PLUS;
			ValvirexPlusLogger.info("Attempting to open packageName ["+packageName+"]");
		    marketIntent.setData(Uri.parse("market://details?id="+ packageName));
		    activity.startActivity(marketIntent);
		}
	}
	
	public final void openPreflopPlus() {
		if(isPreflopPlusInstalled()) {
			ValvirexPlusLogger.info("Opening Valvirex+ App.");
			analyticsReporter.reportPreflopPlusAppOpened();
			
			Intent intent = new Intent(Intent.ACTION_MAIN);
			
			intent.setComponent(ComponentName.unflattenFromString("com.calnenia.postflopplus/com.calnenia.postflopplus.BootstrapActivity"));
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			
			activity.startActivity(intent);
			
		} else {
			ValvirexPlusLogger.info("Opening Play store to the Valvirex+ page to allow user to download.");
			analyticsReporter.reportPreflopPlusStoreOpened();
			this.openPlayStore(OtherAppInfoUtil.PACKAGE_NAME_PREFLOP_PLUS);
		}
	}
	
	public final void openSolverPlus() {
		if(isSolverPlusInstalled()) {
			ValvirexPlusLogger.info("Opening Solver+ App.");
			analyticsReporter.reportSolverPlusAppOpened();
			
			Intent intent = new Intent(Intent.ACTION_MAIN);
			
			intent.setComponent(ComponentName.unflattenFromString("com.calnenia.poker.training.solverplus/com.calnenia.poker.training.solverplus.BootstrapActivity"));
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			
			activity.startActivity(intent);
			
		} else {
			ValvirexPlusLogger.info("Opening Play store to the Solver+ page to allow user to download.");
			analyticsReporter.reportSolverPlusStoreOpened();
			this.openPlayStore(OtherAppInfoUtil.PACKAGE_NAME_SOLVER_PLUS);
		}
	}
	
	public boolean isGtoRangesPlusInstalled() {
		return this.otherAppInfoUtil.isGtoRangesPlusInstalled();
	}
	
	public boolean isPreflopPlusInstalled() {
		return this.otherAppInfoUtil.isPreflopPlusInstalled();
	}
	
	public boolean isSolverPlusInstalled() {
		return this.otherAppInfoUtil.isSolverPlusInstalled();
	}
}
