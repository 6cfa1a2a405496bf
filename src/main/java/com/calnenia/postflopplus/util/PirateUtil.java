package com.calnenia.postflopplus.util;

import android.content.Context;

/**
 * Looks up which installer this app came from.
 */
public class PirateUtil {

    /**
     * Return the package name of the installer this app has been installed from
     */
    public static String getInstallationSource(Context context) {
        final String packageName = context.getPackageName();
        // This can be null when no installer package is recorded for this app.
        return context.getPackageManager().getInstallerPackageName(packageName);
    }
}
