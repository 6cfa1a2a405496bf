/*
 * Scrolls the held horizontal scroll view right by 200 pixels, with animation, each time it runs.
 */
package com.calnenia.postflopplus.ui.billing;

import android.widget.HorizontalScrollView;

public class HorizontalScrollNudgeRunnable implements Runnable {

	private final UpgradePropositionActivity activity;
	private final HorizontalScrollView scroller;

	public HorizontalScrollNudgeRunnable(UpgradePropositionActivity activity, HorizontalScrollView scroller) {
		this.activity = activity;
		this.scroller = scroller;
	}

	@Override
	public final void run() {
		// A positive x delta moves the content toward its right end, and the view clamps the
		// scroll at its range, so repeated runs stop at the edge.
		scroller.smoothScrollBy(200, 0);
	}
}
