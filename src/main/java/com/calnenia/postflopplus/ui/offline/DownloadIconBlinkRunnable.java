/*
 * Second UI-thread step of the in-progress card animation, posted by ProgressCardAnimationThread
 * after the slide-in. It stops the card's own animation and starts the blink animation on the
 * card's download icon.
 */
package com.calnenia.postflopplus.ui.offline;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calnenia.postflopplus.R;

public class DownloadIconBlinkRunnable implements Runnable
{

	private final ProgressCardAnimationThread animationThread;


	public DownloadIconBlinkRunnable(ProgressCardAnimationThread animationThread)
	{
		this.animationThread = animationThread;
	}


	@Override
	public final void run()
	{
		final View downloadIcon = animationThread.progressCard.findViewById(R.id.offline_management_in_progress_card_download_icon);
		Animation blink = AnimationUtils.loadAnimation(animationThread.activity, R.anim.offline_management_in_progress_card_download_icon_blink);
		// Clearing the card's animation ends any slide-in still attached to it, so that only the
		// icon animates from here on.
		animationThread.progressCard.clearAnimation();
		// Clearing the icon first lets a repeated post restart the blink instead of stacking on an
		// old one.
		downloadIcon.clearAnimation();
		downloadIcon.startAnimation(blink);
	}

}
