/*
 * Touch listener that scrolls the ActionHistory list while a drag stays near the edges of the
 * touched view. Each down or move event turns the touch's depth into an edge band into a per-axis
 * velocity, stores both values in ScrollerState, and starts the scroll runnable if the list can
 * still move vertically; the first start after a down waits the tap timeout. Up and cancel call
 * updateScrollState to record a ramp-down. Nothing happens until enabled is set, and onTouch never
 * consumes an event.
 */
package ui.scroll;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import compat.BetPercentToggle;

import java.util.WeakHashMap;

import widget.ActionHistory;

public final class AutoScrollTouchListener implements View.OnTouchListener {
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final int activationDelay;
    /**
     * Set once a start has been posted or run; afterwards starts in the same gesture run at once.
     * A down event clears it.
     */
    public boolean delayPosted;
    public final int edgeType;
    /**
     * True while an edge scroll is active; blocks a second start in onTouch and lets a touch
     * outside the view keep full strength in computeEdgeOffset.
     */
    public boolean edgeScrolling;
    /**
     * Starts false, so onTouch ignores every event until a caller sets it.
     */
    public boolean enabled;
    public final ActionHistory listView;
    /**
     * Upper bound on the edge-band size in pixels per axis; Float.MAX_VALUE leaves the band
     * limited only by edgeWeight.
     */
    public final float[] maxScrollLimit;
    public androidx.fragment.app.p_2 scrollRunnable;
    public boolean scrollPending;
    public final ScrollerState scrollState;
    public final ActionHistory scrollableView;
    public boolean touchDown;
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    /**
     * Fraction of the view size per axis that forms the edge band; 0.2 on a 1000-pixel height
     * gives a 200-pixel band.
     */
    public final float[] edgeWeight = {0.0f, 0.0f};
    public final float[] accelerationRate = {0.0f, 0.0f};
    public final float[] minVelocity = {0.0f, 0.0f};
    public final float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};

    public AutoScrollTouchListener(ActionHistory listView) {
        ScrollerState scrollerState = new ScrollerState();
        scrollerState.startTime = Long.MIN_VALUE;
        scrollerState.stopTime = -1L;
        scrollerState.deltaTime = 0L;
        this.scrollState = scrollerState;
        this.maxScrollLimit = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.listView = listView;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds density times 1575 to an int before dividing; with density 2.0 this gives (int)
        // 3150.5 / 1000 = 3.15.
        float maxValue = ((int) ((density * 1575.0f) + 0.5f)) / 1000.0f;
        float[] maxValues = this.maxVelocity;
        maxValues[0] = maxValue;
        maxValues[1] = maxValue;
        float minValue = ((int) ((315.0f * density) + 0.5f)) / 1000.0f;
        float[] minValues = this.minVelocity;
        minValues[0] = minValue;
        minValues[1] = minValue;
        this.edgeType = 1;
        this.maxScrollLimit[0] = Float.MAX_VALUE;
        this.maxScrollLimit[1] = Float.MAX_VALUE;
        this.edgeWeight[0] = 0.2f;
        this.edgeWeight[1] = 0.2f;
        this.accelerationRate[0] = 0.001f;
        this.accelerationRate[1] = 0.001f;
        this.activationDelay = tapTimeout;
        this.scrollState.rampUpDuration = 500;
        this.scrollState.rampDownDuration = 500;
        this.scrollableView = listView;
    }

    /**
     * The max check comes first, so if min exceeds max the result is max for values above max and
     * min for values below min.
     */
    public static float clamp(float value, float min, float max) {
        return value > max ? max : value < min ? min : value;
    }

    /**
     * Returns a signed velocity for one axis: negative near the leading edge, positive near the
     * trailing edge, zero in the middle. The edge band is sized from the view, the speed is scaled
     * by the list size, and the result is clamped to the axis's min and max velocity.
     */
    public final float computeAxisVelocity(int axis, float coordinate, float sourceSize, float targetSize) {
        float value;
        float[] weights = this.edgeWeight;
        float[] limits = this.maxScrollLimit;
        float edgeSize = clamp(weights[axis] * sourceSize, 0.0f, limits[axis]);
        float leadingOffset = computeEdgeOffset(coordinate, edgeSize);
        float trailingOffset = computeEdgeOffset(sourceSize - coordinate, edgeSize);
        // Subtracting the two edge offsets gives a strength in [-1, 1]; if both were nonzero, as
        // when the bands overlap, they partly cancel.
        float delta = trailingOffset - leadingOffset;
        AccelerateInterpolator accelerateInterpolator = this.interpolator;
        float strength;
        if (delta < 0.0f) {
            // Default AccelerateInterpolator squares its input, so a depth of 0.5 becomes 0.25 and
            // speed rises slowly near the band's inner boundary.
            value = -accelerateInterpolator.getInterpolation(-delta);
            strength = clamp(value, -1.0f, 1.0f);
        } else if (!(delta > 0.0f)) {
            strength = 0.0f;
        } else {
            value = accelerateInterpolator.getInterpolation(delta);
            strength = clamp(value, -1.0f, 1.0f);
        }
        if (strength == 0.0f) {
            return 0.0f;
        }
        float rate = this.accelerationRate[axis];
        float min = this.minVelocity[axis];
        float max = this.maxVelocity[axis];
        float scaled = rate * targetSize;
        // Example: height 1000 with band 200 and y=950 gives a trailing offset of 0.75 and
        // strength 0.5625; scaled is 0.001 × 1000 = 1.0, so 0.5625 is raised to min, which is 0.63
        // at density 2.0.
        return strength > 0.0f ? clamp(strength * scaled, min, max) : -clamp((-strength) * scaled, min, max);
    }

    /**
     * Maps a distance from one edge to a strength in [0, 1]; a zero-size band returns 0 rather
     * than dividing by zero.
     */
    public final float computeEdgeOffset(float offset, float edgeSize) {
        if (edgeSize != 0.0f) {
            int type = this.edgeType;
            if (type == 0 || type == 1) {
                if (offset < edgeSize) {
                    if (offset >= 0.0f) {
                        // Linear inside the band: offset 50 with a 200 band gives 1 − 0.25 = 0.75,
                        // and offset 0 gives 1.
                        return 1.0f - (offset / edgeSize);
                    }
                    // Touches beyond the view edge count as full strength only while already
                    // scrolling and only for edge type 1.
                    if (this.edgeScrolling && type == 1) {
                        return 1.0f;
                    }
                }
            } else if (type == 2 && offset < 0.0f) {
                return offset / (-edgeSize);
            }
        }
        return 0.0f;
    }

    /**
     * With no start pending, records the ramp-down start: time since startTime, clamped to [0,
     * rampDownDuration], plus the current value and stop time. While a start is still pending,
     * only edgeScrolling is cleared.
     */
    public final void updateScrollState() {
        if (!this.scrollPending) {
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            ScrollerState scrollerState = this.scrollState;
            int elapsed = (int) (currentAnimationTimeMillis - scrollerState.startTime);
            int limit = scrollerState.rampDownDuration;
            // Example: startTime 1000, now 1300 and limit 500 give elapsed 300; now 1700 would
            // give 500.
            if (elapsed > limit) {
                elapsed = limit;
            } else if (elapsed < 0) {
                elapsed = 0;
            }
            scrollerState.effectiveRampDown = elapsed;
            scrollerState.stopValue = scrollerState.getValueAt(currentAnimationTimeMillis);
            scrollerState.stopTime = currentAnimationTimeMillis;
            return;
        }
        this.edgeScrolling = false;
    }

    /**
     * Only the sign of the vertical target velocity is checked. Scrolling down needs more items
     * below or a last child that extends past the bottom; scrolling up needs items above or a
     * first child cut off at the top.
     */
    public final boolean canScrollFurther() {
        ScrollerState scrollerState = this.scrollState;
        float velocityY = scrollerState.targetVelocityY;
        // Zero velocity gives 0/0 = NaN, which Java casts to int 0, so the method returns false.
        int direction = (int) (velocityY / Math.abs(velocityY));
        Math.abs(scrollerState.targetVelocityX);
        if (direction != 0) {
            ActionHistory actionHistory = this.scrollableView;
            int count = actionHistory.getCount();
            // An empty list can never scroll, which also keeps getChildAt from being called with
            // no children.
            if (count != 0) {
                int childCount = actionHistory.getChildCount();
                int firstVisiblePosition = actionHistory.getFirstVisiblePosition();
                if (direction > 0) {
                    if (firstVisiblePosition + childCount < count || actionHistory.getChildAt(childCount - 1).getBottom() > actionHistory.getHeight()) {
                        return true;
                    }
                } else if (direction < 0 && (firstVisiblePosition > 0 || actionHistory.getChildAt(0).getTop() < 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        if (this.enabled) {
            int actionMasked = ev.getActionMasked();
            // Mask 0 is ACTION_DOWN, 1 is UP, 2 is MOVE and 3 is CANCEL; only DOWN and MOVE reach
            // the velocity code below.
            if (actionMasked != 0) {
                if (actionMasked == 1) {
                    updateScrollState();
                    return false;
                }
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return false;
                    }
                    updateScrollState();
                    return false;
                }
            } else {
                // Down resets the gesture state, then runs the same velocity computation as a
                // move.
                this.touchDown = true;
                this.delayPosted = false;
            }
            float x = ev.getX();
            float width = view.getWidth();
            ActionHistory actionHistory = this.listView;
            float fComputeAxisVelocity = computeAxisVelocity(0, x, width, actionHistory.getWidth());
            float fComputeAxisVelocity2 = computeAxisVelocity(1, ev.getY(), view.getHeight(), actionHistory.getHeight());
            ScrollerState scrollerState = this.scrollState;
            scrollerState.targetVelocityX = fComputeAxisVelocity;
            scrollerState.targetVelocityY = fComputeAxisVelocity2;
            // Starts at most once per edge scroll, and only when the list can actually move in the
            // computed vertical direction.
            if (!this.edgeScrolling && canScrollFurther()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new androidx.fragment.app.p_2(this, 22);
                }
                this.edgeScrolling = true;
                this.scrollPending = true;
                // The first start after a down is posted with activationDelay; if the delay is 0
                // or a start was already posted, it runs immediately.
                if (this.delayPosted || this.activationDelay <= 0) {
                    this.scrollRunnable.run();
                } else {
                    androidx.fragment.app.p_2 runnable = this.scrollRunnable;
                    // Reading the static map makes sure its holder class is initialized
                    WeakHashMap weakHashMap = BetPercentToggle.viewMap;
                    actionHistory.postOnAnimationDelayed(runnable, this.activationDelay);
                }
                this.delayPosted = true;
            }
        }
        // Always false, so the view still handles every touch itself.
        return false;
    }
}
