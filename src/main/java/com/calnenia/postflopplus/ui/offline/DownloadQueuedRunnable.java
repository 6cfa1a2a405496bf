/*
 * Runs on the UI thread once DownloadStartThread has queued a spot. It starts a queue check,
 * re-enables the download button that the click listener disabled, and shows a short confirmation
 * snackbar.
 */
package com.calnenia.postflopplus.ui.offline;

import com.google.android.material.snackbar.Snackbar;

public class DownloadQueuedRunnable implements Runnable
{

	private final DownloadStartThread downloadThread;


	public DownloadQueuedRunnable(DownloadStartThread downloadThread)
	{
		this.downloadThread = downloadThread;
	}


	@Override
	public final void run()
	{
		new QueueCheckThread(downloadThread.clickListener.managementActivity, false).start();
		downloadThread.clickListener.button.setEnabled(true);
		// The button doubles as the snackbar's anchor view.
		Snackbar.make(downloadThread.clickListener.button, "Download added to queue", Snackbar.LENGTH_SHORT).show();
	}

}
