/*
 * Shows the upgrade dialog when its view is tapped. It builds a new UpgradeDialog on every tap,
 * using a blurb string resource and a fixed tag string, and ignores the tapped view.
 */
package com.calnenia.postflopplus.ui.offline;

import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.UpgradeDialog;

public class UpgradeDialogClickListener implements View.OnClickListener
{

	private final OfflineManagementActivity managementActivity;


	public UpgradeDialogClickListener(OfflineManagementActivity managementActivity)
	{
		this.managementActivity = managementActivity;
	}


	@Override
	public final void onClick(View v)
	{
		// The blurb is resolved from the activity's resources on each tap, so it follows the
		// current locale.
		UpgradeDialog upgradeDialog = new UpgradeDialog(
			managementActivity, managementActivity.getString(R.string.dialog_upgrade_custom_blurb_download_spot_locked), "OFFLINE_DOWNLOAD_BUTTON"
												   );
		upgradeDialog.show();
	}

}
