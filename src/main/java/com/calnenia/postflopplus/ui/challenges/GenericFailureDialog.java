/*
 * Shows a dialog with no title bar, holding a heading, a message and an OK button; tapping OK
 * dismisses the dialog and then runs the given Completion.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.Completion;

public class GenericFailureDialog extends Dialog {

    public GenericFailureDialog(final Context context, final String failureHeading, final String errorMessage) {
        // Supplies a Completion that does nothing, so onCloseListener is never null in the full
        // constructor.
        this(context,failureHeading,errorMessage,new Completion() {
            @Override
            public void onDone() {

            }
        });
    }

    public GenericFailureDialog(final Context context, final String failureHeading, final String errorMessage, final Completion onCloseListener) {
        super(context);
        // Back and an outside touch also close the dialog, but only the OK button runs
        // onCloseListener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_generic_failure);

        ((TextView) this.findViewById(R.id.dialog_title)).setText(failureHeading);
        ((TextView) this.findViewById(R.id.generic_message)).setText(errorMessage);
        this.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                onCloseListener.onDone();
            }
        });
    }


}
