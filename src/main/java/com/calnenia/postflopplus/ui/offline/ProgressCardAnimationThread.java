/*
 * Paces the in-progress card animation from a background thread. It can wait one second first,
 * then posts the slide-in to the UI thread, waits one more second, and posts the icon blink. Both
 * runnables read this thread's fields.
 */
package com.calnenia.postflopplus.ui.offline;

import android.view.View;

import com.calnenia.postflopplus.util.ThreadSleeper;

public class ProgressCardAnimationThread extends Thread
{


	final OfflineManagementActivity activity;
	final boolean delay;
	final View progressCard;


	public ProgressCardAnimationThread(OfflineManagementActivity activity, boolean delay, View progressCard)
	{
		this.activity = activity;
		this.delay = delay;
		this.progressCard = progressCard;
	}


	@Override
	public final void run()
	{
		if (delay)
		{
			// The delay option postpones the slide-in by one second.
			ThreadSleeper.sleep(1000L);
		}
		activity.runOnUiThread(new ProgressCardSlideInRunnable(this));
		// The blink runnable clears the card's animation, so this pause gives the slide-in time to
		// play first.
		ThreadSleeper.sleep(1000L);
		activity.runOnUiThread(new DownloadIconBlinkRunnable(this));
	}

}
