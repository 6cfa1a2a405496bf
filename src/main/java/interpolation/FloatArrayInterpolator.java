/*
 * Interpolator that maps an input in (0, 1) onto a table of evenly spaced sample values, blending
 * the two entries around the input.
 */
package interpolation;

import android.view.animation.Interpolator;

import app.util.MathUtils;

public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length -1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) return 1;
        if (input <= 0) return 0;

        // Blend between the two table entries that surround the input
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        // Example with 5 values: step is 0.25, and input 0.6 gives position 2, quantizedInput 0.5
        // and diff 0.4, the fraction of the way toward the next entry.
        float quantizedInput = position * step;
        float diff = (input - quantizedInput) / step;
        return MathUtils.interpolate(values[position+1], values[position], diff, values[position]);
    }

}
