/*
 * Shows a cancelable dialog with no window title, a caller-supplied title and message, and a
 * single OK button. Pressing OK dismisses the dialog and then runs a caller listener. The short
 * constructor supplies a listener that does nothing. Closing by back or by an outside tap does not
 * run the listener, since only the OK handler calls it.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.ValvirexPlusGeneralListener;

public class GenericFailureMessageDialog extends Dialog {

    public GenericFailureMessageDialog(@NonNull Context context, String title, String genericMessage) {
        // Delegates with a no-op listener so the OK handler can call it without a null check.
        this(context, title, genericMessage, new ValvirexPlusGeneralListener() {
            @Override
            public void onEvent() {
                // Nothing to do when the dialog is closed
            }
        });
    }

    public GenericFailureMessageDialog(@NonNull Context context, String title, String genericMessage, ValvirexPlusGeneralListener postOkListener) {
        super(context);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_generic_failure);

        ((TextView)findViewById(R.id.dialog_title)).setText(title);
        ((TextView)findViewById(R.id.generic_message)).setText(genericMessage);

        findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close the dialog
                GenericFailureMessageDialog.this.dismiss();

                // invoke the listener the caller provided
                postOkListener.onEvent();
            }
        });

    }
}
