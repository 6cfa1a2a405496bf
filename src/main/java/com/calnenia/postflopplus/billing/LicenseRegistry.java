package com.calnenia.postflopplus.billing;

import android.content.Context;

/**
 * The licence store under the name part of the code knows it by; the same preferences and rules
 * as LicenseManager.
 */
public class LicenseRegistry extends LicenseManager {

    public LicenseRegistry(Context context) {
        super(context);
    }
}
