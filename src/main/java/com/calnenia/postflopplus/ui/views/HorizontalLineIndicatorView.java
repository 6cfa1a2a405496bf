/*
 * Draws one rounded rectangle in a single color resource. It starts at the left edge and spans
 * percentageToFill of the view width, at the height given by a dimension resource. It is drawn
 * with a fixed partial alpha.
 */
package com.calnenia.postflopplus.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.calnenia.postflopplus.R;

public class HorizontalLineIndicatorView extends View {

    private final int colorResourceId;
    private final int temperature_line_indicator_rounded_sides;
    private final int lineIndicatorHeight;
    private final float percentageToFill;

    public HorizontalLineIndicatorView(Context context, int lineIndicatorHeightResourceId, float percentageToFill, int colorResourceId) {
        super(context);
        this.percentageToFill = percentageToFill;
        this.colorResourceId = colorResourceId;
        lineIndicatorHeight = context.getResources().getDimensionPixelSize(lineIndicatorHeightResourceId);
        temperature_line_indicator_rounded_sides = context.getResources().getDimensionPixelSize(R.dimen.horizontal_line_indicator_rounded_sides);
    }

    public int getLineIndicatorHeight() {
        return lineIndicatorHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLineIndicator(canvas);
    }

    private void drawLineIndicator(Canvas canvas) {
        // A zero or negative fill draws nothing.
        if (percentageToFill <= 0) {
            return;
        }

        Paint paint = new Paint();
        paint.setAlpha(120);

        long viewWidth = getWidth();
        paint.setColor(getResources().getColor(colorResourceId));
        // setColor overwrote the alpha set above, so the alpha has to be applied again after the
        // color.
        paint.setAlpha(120);
        // For example, a fill of 0.25 on a 400px view gives a 100px-wide rectangle.
        long usableViewWidth = (long) (percentageToFill * viewWidth);
        float borderRadius = getContext().getResources().getDimensionPixelSize(R.dimen.horizontal_line_indicator_border_radius);
        // The eight values are the x and y radius for each of the four corners, all set to the
        // same border radius so that every corner is rounded equally.
        float cornerRadii[] = new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius};
        RectF rectF = new RectF(0, 0, usableViewWidth, lineIndicatorHeight);
        Path path = new Path();
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

}
