/*
 * Shows a cancelable, title-less dialog built from a layout, whose one wired button asks
 * CrossPromotionService to open a store listing on Google Play.
 */
package com.calnenia.postflopplus.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.CrossPromotionService;

public class NoSolverPlusInstalledForFeatureDialog extends Dialog {

    private final Activity activity;
    private final CrossPromotionService crossPromotionService;

    public NoSolverPlusInstalledForFeatureDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Back press and taps outside the window both close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Must come before setContentView; requesting a window feature after content is set throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_no_solverplus_installed_for_feature);

        this.crossPromotionService = new CrossPromotionService(activity);

        initializeButtons();
    }

    private void initializeButtons() {

        findViewById(R.id.open_in_solver_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here dismisses the dialog, so it stays open after the store is opened.
                crossPromotionService.openSolverPlusInGooglePlay();
            }
        });
    }

}
