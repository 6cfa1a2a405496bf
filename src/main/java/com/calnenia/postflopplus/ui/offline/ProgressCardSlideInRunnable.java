/*
 * Runs on the UI thread as the first step of the in-progress card animation. It makes the card
 * visible and plays the slide-in animation on it.
 */
package com.calnenia.postflopplus.ui.offline;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calnenia.postflopplus.R;

public class ProgressCardSlideInRunnable implements Runnable
{

	private final ProgressCardAnimationThread animationThread;


	public ProgressCardSlideInRunnable(ProgressCardAnimationThread animationThread)
	{
		this.animationThread = animationThread;
	}


	@Override
	public final void run()
	{
		Animation slideIn = AnimationUtils.loadAnimation(animationThread.activity, R.anim.offline_management_in_progress_card_slidein);
		// Clearing first stops any earlier animation on the card, so the slide-in starts cleanly
		// from its beginning.
		animationThread.progressCard.clearAnimation();
		// The card is made visible before the animation starts so that it is on screen while it
		// slides in.
		animationThread.progressCard.setVisibility(View.VISIBLE);
		animationThread.progressCard.startAnimation(slideIn);
	}

}
