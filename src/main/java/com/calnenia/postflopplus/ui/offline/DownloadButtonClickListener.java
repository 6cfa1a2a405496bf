/*
 * Handles a tap on a spot's download button by disabling the button and starting a
 * DownloadStartThread that queues the spot; that thread's UI callback re-enables the button.
 */
package com.calnenia.postflopplus.ui.offline;

import android.view.View;
import android.widget.Button;

import app.valvirex.spot.Spot;

public class DownloadButtonClickListener implements View.OnClickListener
{

	final OfflineManagementActivity managementActivity;
	final Button button;
	final Spot spot;


	public DownloadButtonClickListener(OfflineManagementActivity managementActivity, Button button, Spot spot)
	{
		this.managementActivity = managementActivity;
		this.button = button;
		this.spot = spot;
	}


	@Override
	public final void onClick(View v)
	{
		// Disabled before the thread starts so further taps are ignored until
		// DownloadQueuedRunnable turns it back on.
		button.setEnabled(false);
		new DownloadStartThread(this).start();
	}

}
