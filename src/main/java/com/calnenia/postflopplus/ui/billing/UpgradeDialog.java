/*
 * Modal upgrade prompt that shows a caller-supplied blurb above learn-more and cancel buttons. It
 * keeps the launching activity and the paywall event type, which the learn-more handler reads
 * through the static accessors to open the upgrade screen.
 */
package com.calnenia.postflopplus.ui.billing;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class UpgradeDialog extends Dialog {

	private final Activity activity;
	private final String paywallEventType;

	public UpgradeDialog(Activity activity, String ctaBlurb, String paywallEventType) {
		super(activity);
		this.paywallEventType = paywallEventType;
		// With both flags off, a back press or a tap outside does not close the dialog, so the
		// user must choose one of the two buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		this.activity = activity;
		// requestWindowFeature must run before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_upgrade);
		TextView t = (TextView) this.findViewById(R.id.dialog_upgrade_blurb1);
		t.setText(ctaBlurb);
		this.findViewById(R.id.dialog_upgrade_button_learnmore).setOnClickListener(new UpgradeDialogLearnMoreClickListener(this));
		this.findViewById(R.id.dialog_upgrade_button_cancel).setOnClickListener(new UpgradeDialogCancelClickListener(this));
	}

	/**
	 * Static accessors let the listener classes read these private fields.
	 */
	public static Activity getActivity(UpgradeDialog dialog) {
		return dialog.activity;
	}

	public static String getPaywallEventType(UpgradeDialog dialog) {
		return dialog.paywallEventType;
	}
}
