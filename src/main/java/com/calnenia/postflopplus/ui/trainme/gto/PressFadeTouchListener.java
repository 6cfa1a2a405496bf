/*
 * Fades a view to 20% opacity while a finger is down or moving on it, and restores full opacity
 * for any other action. Both returns are false, so the touch is never consumed.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.MotionEvent;
import android.view.View;

public class PressFadeTouchListener implements View.OnTouchListener {

	final GtoTrainingActivity activity;
	
	public PressFadeTouchListener(GtoTrainingActivity activity) {
		this.activity = activity;	
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        	v.setAlpha(0.2f);
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        case MotionEvent.ACTION_CANCEL:
        	v.setAlpha(1.0f);
            break;
        case MotionEvent.ACTION_UP:
        	v.setAlpha(1.0f);
            break;
        }

        // Actions not listed above also end at full opacity.
        v.setAlpha(1.0f);
        return false;
	}

}
