/*
 * Drives the visibility of either a contextual action bar or a floating action button through an
 * animation's lifecycle. onStart shows a plain view directly and passes an action bar to its
 * static a method. onStop marks the animation dismissed, and onEnd, unless dismissed, hands
 * pendingState to the view, so pendingState must be set before the animation ends.
 */
package app.fab;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.anim.AnimatorCallbacks;

public final class ViewActionListener implements AnimatorCallbacks {

    public final View view;

    public boolean isDismissed = false;
    /**
     * Visibility used by onEnd; 0 equals View.VISIBLE, so if it is left unset the view stays
     * shown.
     */
    public int pendingState = 0;

    public ViewActionListener(ActionBarContextView actionBar) {
        this.view = actionBar;
    }

    public ViewActionListener(FloatingActionButton fab) {
        this.view = fab;
    }

    @Override
    public void onStart() {
        if (view instanceof ActionBarContextView) {
            ActionBarContextView.a((ActionBarContextView)view);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        this.isDismissed = false;
    }

    @Override
    public void onStop() {
        this.isDismissed = true;
    }

    @Override
    public void onEnd() {
        // After onStop, the end callback leaves the view as onStart left it; only a later onStart
        // clears the flag.
        if (isDismissed) {
            return;
        }

        if (view instanceof ActionBarContextView) {
            ActionBarContextView actionBar = (ActionBarContextView)view;
            actionBar.h_3 = null;

            ActionBarContextView.b(actionBar, pendingState);
        } else {
            view.setVisibility(pendingState);
        }
    }
}
