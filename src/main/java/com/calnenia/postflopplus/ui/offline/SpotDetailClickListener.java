/*
 * Opens SpotDetailActivity in DETAIL_STARTING mode for the spot this listener was created with.
 * The tapped view is ignored, so the same listener works on any view for that spot.
 */
package com.calnenia.postflopplus.ui.offline;

import android.view.View;

import app.valvirex.spot.Spot;

import com.calnenia.postflopplus.ui.spot.DetailMode;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;

public class SpotDetailClickListener implements View.OnClickListener
{

	private final OfflineManagementActivity managementActivity;
	/**
	 * This is the spot bound when the listener was built, not one read from the clicked view.
	 */
	private final Spot spot;


	public SpotDetailClickListener(OfflineManagementActivity managementActivity, Spot spot)
	{
		this.managementActivity = managementActivity;
		this.spot = spot;
	}


	@Override
	public final void onClick(View v)
	{
		SpotDetailActivity.start(managementActivity, spot, DetailMode.DETAIL_STARTING);
	}

}
