/*
 * Drag-helper callback for one drawer side of a DrawerLayout. It decides which child may be
 * grabbed, keeps the drag horizontal and within bounds, and turns each new position into an open
 * fraction. On release it settles the drawer fully open or fully closed. When dragging goes idle
 * it fires opened or closed listener callbacks, then publishes the combined drag state of the
 * layout's two helpers. The public dragHelper field is not set in the constructor and must be
 * assigned before edge touches, state changes or releases arrive, since those methods use it.
 */
package drawer;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.p_2;

import drag.DurationMath;
import dragger.DragHelper;

import java.util.ArrayList;

/**
 * Drag callback for the drawer of one gravity in a {@link DrawerLayout}.
 */
public final class DrawerDragCallback extends DurationMath {
    public final DrawerLayout drawerLayout;
    public DragHelper dragHelper;
    public final p_2 peekRunnable;
    public final int gravity;

    public DrawerDragCallback(final DrawerLayout drawerLayout, final int gravity) {
        this.drawerLayout = drawerLayout;
        // Built once with this callback and 25, so every peekDrawer call posts this same runnable
        // instance.
        peekRunnable = new p_2(this, 25);

        this.gravity = gravity;
    }

    @Override
    public final boolean tryCaptureView(final View child, final int pointerId) {
        return DrawerLayout.j(child) &&
                drawerLayout.a(child, gravity) && drawerLayout.f(child) == 0;
    }

    @Override
    public final int clampViewPositionHorizontal(final View child, final int left) {
        // For a left drawer, left is held in [-childWidth, 0]: with a width of 300, a request of
        // -500 gives -300 and 50 gives 0. Otherwise left is held in [layoutWidth - childWidth,
        // layoutWidth], for example 780 to 1080 in a 1080 layout.
        if (drawerLayout.a(child, Gravity.LEFT)) { return Math.max(-child.getWidth(), Math.min(left, 0)); }
        else {
            final int width = drawerLayout.getWidth();

            return Math.max(width - child.getWidth(), Math.min(left, width));
        }
    }

    @Override
    public final int clampViewPositionVertical(final View child, final int top) {
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(final View child) {
        return DrawerLayout.j(child) ? child.getWidth() : 0;
    }

    @Override
    public final void onEdgeTouched(final int edgeFlags, final int pointerId) {
        final View peekDrawer;
        // Bit 1 of the edge flags marks the left edge
        if ((edgeFlags & 1) == 1) { peekDrawer = drawerLayout.d(Gravity.LEFT); }
        else { peekDrawer = drawerLayout.d(Gravity.RIGHT); }
        // If the touched edge has no drawer, or f does not return 0 for it, the edge touch
        // captures nothing.
        if (peekDrawer != null && drawerLayout.f(peekDrawer) == 0) {
            dragHelper.captureChildView(peekDrawer, pointerId);
        }
    }

    @Override
    public final void peekDrawer() {
        final p_2 peekRunnable = this.peekRunnable;
        drawerLayout.postDelayed(peekRunnable, 160L);
    }

    @Override
    public final void onViewCaptured(final View capturedChild, final int activePointer) {
        ((DrawerLayoutParams) capturedChild.getLayoutParams()).isPeeking = false;

        // Act on the drawer on the opposite side
        final int childGravity = gravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT;
        // The ternary maps any gravity other than LEFT to LEFT; if that side has no drawer, the
        // method does nothing more.
        final View anotherDrawer = drawerLayout.d(childGravity);
        if (anotherDrawer != null) {
            drawerLayout.b(anotherDrawer);
        }
    }

    @Override
    public final void onViewDragStateChanged(final int state) {
        final View drawerView = dragHelper.capturedView;
        final DrawerLayout drawerLayout = this.drawerLayout;
        final int leftDragState = drawerLayout.h.dragState;
        final int rightDragState = drawerLayout.i.dragState;

        // Drag states: 0 = idle, 1 = dragging, 2 = settling
        final int newState;
        // Dragging outranks settling, which outranks idle: left 2 with right 1 gives 1, and both 0
        // gives 0.
        if (leftDragState == 1 || rightDragState == 1) {
            newState = 1;
        }
        else if (leftDragState == 2 || rightDragState == 2) {
            newState = 2;
        }
        else {
            newState = 0;
        }

        // Opened and closed events fire only when this helper reaches idle with a captured view
        // whose onScreen is exactly 0 or exactly 1; any partial position changes nothing.
        if (drawerView != null && state == 0) {
            final float onScreen = ((DrawerLayoutParams) drawerView.getLayoutParams()).onScreen;
            if (onScreen == 0.0F) {
                final DrawerLayoutParams params = (DrawerLayoutParams) drawerView.getLayoutParams();
                // Bit 1 of openState marks the drawer as open; testing it first stops a drawer
                // that is already closed from reporting closed a second time.
                if ((params.openState & 1) == 1) {
                    params.openState = 0;
                    final ArrayList listeners = drawerLayout.t;
                    if (listeners != null) {
                        final int last = listeners.size() - 1;
                        // Walking from the last index down lets a listener remove itself during
                        // its callback without the loop skipping others or running past the end.
                        for (int index = last; index >= 0; index--) {
                            ((DrawerLayout.DrawerListener) listeners.get(index)).onDrawerClosed(drawerView);
                        }
                    }
                    drawerLayout.n(drawerView, false);
                    if (drawerLayout.hasWindowFocus()) {
                        final View rootView = drawerLayout.getRootView();
                        if (rootView != null) {
                            // The closing event is sent from the root view, while the opening path
                            // sends it from the layout; both are sent only while the layout has
                            // window focus.
                            rootView.sendAccessibilityEvent(32);
                        }
                    }
                }
            }
            else if (onScreen == 1.0F) {
                final DrawerLayoutParams params = (DrawerLayoutParams) drawerView.getLayoutParams();
                if ((params.openState & 1) == 0) {
                    params.openState = 1;
                    final ArrayList listeners = drawerLayout.t;
                    if (listeners != null) {
                        final int last = listeners.size() - 1;
                        for (int index = last; index >= 0; index--) {
                            ((DrawerLayout.DrawerListener) listeners.get(index)).onDrawerOpened(drawerView);
                        }
                    }
                    drawerLayout.n(drawerView, true);
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.sendAccessibilityEvent(32);
                    }
                }
            }
        }
        // onDrawerStateChanged fires only when the combined state differs from the stored
        // drawerLayout.l, so repeated idle calls stay silent.
        if (newState != drawerLayout.l) {
            drawerLayout.l = newState;
            final ArrayList listeners = drawerLayout.t;
            if (listeners != null) {
                final int last = listeners.size() - 1;
                for (int index = last; index >= 0; index--) {
                    ((DrawerLayout.DrawerListener) listeners.get(index)).onDrawerStateChanged(newState);
                }
            }
        }
    }

    @Override
    public final void onViewPositionChanged(final View changedView, final int left, final int top) {
        // Offset is how open the drawer is (0->1)
        final int childWidth = changedView.getWidth();
        final float offset;

        if (drawerLayout.a(changedView, Gravity.LEFT)) {
            // Example with a width of 300: left -150 gives 0.5 and left -300 gives 0. For a right
            // drawer in a 1080 layout, left 930 gives 150/300 = 0.5. A zero-width child divides by
            // zero in float and yields NaN or infinity, not an exception.
            offset = (float) (childWidth + left) / childWidth;
        } else {
            final int width = drawerLayout.getWidth();
            offset = (float) (width - left) / childWidth;
        }

        drawerLayout.m(changedView, offset);
        // Only an exact 0 hides the view; any sliver still on screen keeps it visible.
        changedView.setVisibility(offset == 0.0F ? View.INVISIBLE : View.VISIBLE);
        drawerLayout.invalidate();
    }

    @Override
    public final void onViewReleased(final View releasedChild, final float xvel, final float yvel) {
        final int[] childCenter = DrawerLayout.C;
        final float offset = ((DrawerLayoutParams) releasedChild.getLayoutParams()).onScreen;
        final int childWidth = releasedChild.getWidth();
        final int left;

        if (drawerLayout.a(releasedChild, Gravity.LEFT)) {
            // Moving toward the open side, or standing still with more than half showing, settles
            // the drawer open at 0; otherwise it closes at -childWidth. Example: offset 0.6 with
            // xvel 0 opens, and offset 0.9 with xvel -10 closes.
            left = xvel > 0.0F || xvel == 0.0F && offset > 0.5F ? 0 : -childWidth;
        } else {
            final int width = drawerLayout.getWidth();

            // Mirror rule for the right side: a negative speed opens to width - childWidth,
            // otherwise the drawer closes to width, just past the right edge.
            if (xvel < 0.0F || xvel == 0.0F && offset > 0.5F) {
                left = width - childWidth;
            } else {
                left = width;
            }
        }

        dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
        drawerLayout.invalidate();
    }

}
