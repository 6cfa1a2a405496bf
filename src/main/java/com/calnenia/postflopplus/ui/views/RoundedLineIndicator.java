/*
 * Draws one translucent rounded bar in a single colour resource. The bar starts at the left edge,
 * spans percentageToFill of the view width, and is lineIndicatorHeight pixels tall. Size and
 * colour are fixed at construction, and nothing is drawn when the fill is zero or negative.
 */
package com.calnenia.postflopplus.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.calnenia.postflopplus.R;

public class RoundedLineIndicator extends View {
    private final int colorResourceId;
    private final int lineIndicatorHeight;
    private final float percentageToFill;
    private final int temperature_line_indicator_rounded_sides;

    public RoundedLineIndicator(Context context, int heightDimenId, float percentageToFill, int colorResourceId) {
        super(context);
        this.percentageToFill = percentageToFill;
        this.colorResourceId = colorResourceId;
        lineIndicatorHeight = context.getResources().getDimensionPixelSize(heightDimenId);
        temperature_line_indicator_rounded_sides =
                context.getResources().getDimensionPixelSize(R.dimen.horizontal_line_indicator_rounded_sides);
    }

    public int getLineIndicatorHeight() {
        return lineIndicatorHeight;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (percentageToFill <= 0) {
            return;
        }

        Paint paint = new Paint();
        paint.setAlpha(120);

        long measuredWidth = getWidth();

        paint.setColor(getResources().getColor(colorResourceId));
        // setColor overwrites the alpha, so it is set again after the colour and the earlier
        // setAlpha has no effect.
        paint.setAlpha(120);

        // For example, 0.4 of a 250px view gives 100; the cast truncates toward zero.
        int fillWidth = (int) (percentageToFill * measuredWidth);

        float corner = getContext().getResources().getDimensionPixelSize(R.dimen.horizontal_line_indicator_border_radius);
        // The array holds eight values, an x radius and a y radius for each of the four corners.
        // All are equal, so every corner is rounded the same way.
        float[] cornerRadiii = new float[]{
                corner, corner,
                corner, corner,
                corner, corner,
                corner, corner};
        RectF rect = new RectF(0, 0, fillWidth, (float) lineIndicatorHeight);
        Path path = new Path();
        path.addRoundRect(rect, cornerRadiii, Path.Direction.CW);
        canvas.drawPath(path, paint);

    }

}
