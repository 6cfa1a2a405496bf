/*
 * Does the queueing work off the UI thread. It adds the spot's guid to the activity's queued
 * download service, starts DownloadOfflineSpotsIntentService, and posts DownloadQueuedRunnable
 * back to the UI thread.
 */
package com.calnenia.postflopplus.ui.offline;

import android.content.Intent;

import com.calnenia.postflopplus.offline.DownloadOfflineSpotsIntentService;

public class DownloadStartThread extends Thread
{

	final DownloadButtonClickListener clickListener;


	public DownloadStartThread(DownloadButtonClickListener clickListener)
	{
		this.clickListener = clickListener;
	}


	@Override
	public final void run()
	{
		// The guid is enqueued before the service is started, so the queue already holds this spot
		// when the service starts.
		OfflineManagementActivity.getQueuedDownloadService(clickListener.managementActivity).enqueueDownload(clickListener.spot.getGuid());
		Intent downloadIntent = new Intent(clickListener.managementActivity, DownloadOfflineSpotsIntentService.class);
		clickListener.managementActivity.startService(downloadIntent);
		// View updates must happen on the UI thread, so the button and snackbar work is handed
		// over here.
		clickListener.managementActivity.runOnUiThread(new DownloadQueuedRunnable(this));
	}

}
