/*
 * Answers whether given packages are installed by asking the package manager for their package
 * info. It holds fixed package names for three sibling apps and offers a convenience check for
 * each one, and every check is logged.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class OtherAppInfoUtil {
	
	public static final String PACKAGE_NAME_PREFLOP_PLUS = "com.calnenia.preflopplus";
	public static final String PACKAGE_NAME_GTORANGES_PLUS = "com.calnenia.pokerrangesplus";
	public static final String PACKAGE_NAME_SOLVER_PLUS = "com.calnenia.poker.training.solverplus";
	
	
	private final Context context;
	
	public OtherAppInfoUtil(Context context) {
		this.context = context;
	}
	
	public final boolean isPackageInstalled(String packageName) {
	    ValvirexPlusLogger.info("Checking if ["+packageName+"] is installed.");
		PackageManager pm = context.getPackageManager();
	    try {
	        // Flags 0 requests no extra detail, since only existence matters.
	        // NameNotFoundException, which also covers packages the platform hides from this app,
	        // maps to false.
	        pm.getPackageInfo(packageName, 0);
	        ValvirexPlusLogger.info("Yes... app with package name ["+packageName+"] is installed");
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	    	ValvirexPlusLogger.info("No... app with package name ["+packageName+"] is NOT installed");
	        return false;
	    }
	}
	
	public boolean isGtoRangesPlusInstalled() {
		return this.isPackageInstalled(PACKAGE_NAME_GTORANGES_PLUS);
	}
	
	public boolean isPreflopPlusInstalled() {
		return this.isPackageInstalled(PACKAGE_NAME_PREFLOP_PLUS);
	}
	
	public boolean isSolverPlusInstalled() {
		return this.isPackageInstalled(PACKAGE_NAME_SOLVER_PLUS);
	}
}
