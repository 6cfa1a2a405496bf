/*
 * A dismissible help dialog that wraps any layout resource in a shared frame with a title. The
 * given layout is inflated with the activity's inflater and added to the frame's content
 * container. The window's own title bar is removed, so only the frame's title view shows the given
 * text.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class GenericHelpDialog extends Dialog {
    public GenericHelpDialog(Activity activity, int resourceId, String title) {
        super(activity);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // requestWindowFeature must run before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_generic_help);

        View wrappedView = activity.getLayoutInflater().inflate(resourceId, null);

        ((ViewGroup) findViewById(R.id.generic_help_content)).addView(wrappedView);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
    }
}
