/*
 * Shows the upgrade confirmation screen edge to edge and keeps its content clear of the system
 * bars by adding window insets to the root view's own padding. The done button closes the screen
 * through a listener class.
 */
package com.calnenia.postflopplus.ui.billing;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.core.view.ViewCompat;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.util.EdgeToEdgeHelper;
import com.calnenia.postflopplus.ui.util.PaddingInsetsListener;

public class UpgradeSuccessfulActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Enable edge-to-edge for transparent system bars
        EdgeToEdgeHelper.enableEdgeToEdge(this);

        // Inflate the content first
        this.setContentView(R.layout.upgrade_successful);

        // Then apply window insets on top of the root view's own padding
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        int paddingLeft = rootView.getPaddingLeft();
        int paddingTop = rootView.getPaddingTop();
        int paddingRight = rootView.getPaddingRight();
        int paddingBottom = rootView.getPaddingBottom();
        PaddingInsetsListener insetsListener = new PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // ViewCompat routes the inset callback consistently across API levels.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

        // The done button is the only control wired here.
        findViewById(R.id.upgrade_successful_done).setOnClickListener(new UpgradeSuccessfulCloseClickListener(this));
    }

}
