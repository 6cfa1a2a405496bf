package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;

/**
 * Lists the libraries and artwork the app is built with (string credit_text), opened from About.
 */
public class CreditActivity extends BaseNavigationActivity {

    @Override
    public final int getLayoutResId() {
        return R.layout.credit;
    }

    @Override
    public final int getTitleResId() {
        return R.string.credit_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

}
