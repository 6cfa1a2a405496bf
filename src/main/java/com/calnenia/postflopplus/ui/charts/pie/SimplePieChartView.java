/*
 * Draws a pie chart in three passes over one slice list: filled wedges, then background-coloured
 * separator lines along the slice boundaries, then white bold labels. setSliceConfigurations
 * stores the list and calls invalidate. If onDraw runs with no list, it builds four fixed slices
 * and keeps them in the field. Angles are whole degrees that start at the positive x axis and
 * advance clockwise, because the canvas y axis grows downward.
 */
package com.calnenia.postflopplus.ui.charts.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.calnenia.postflopplus.R;

import java.util.ArrayList;
import java.util.List;

public class SimplePieChartView extends View {

    /**
     * Cap for the running sum of slice angles in the wedge pass.
     */
    private static final int MAX_ANGLES_IN_CIRCLE = 360;

    private List<SimplePieChartSlice> sliceConfigurations = null;

    public SimplePieChartView(Context context) {
        super(context);
    }

    public SimplePieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSliceConfigurations(List<SimplePieChartSlice> sliceConfigurations) {
        this.sliceConfigurations = sliceConfigurations;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if(sliceConfigurations == null){

            // The new list is stored in the field, so later draws reuse it until another list is
            // set.
            sliceConfigurations = new ArrayList<>();

            sliceConfigurations.add(new SimplePieChartSlice("12%", Color.parseColor("#F44336"), 25f, 90));
            sliceConfigurations.add(new SimplePieChartSlice("33%", Color.parseColor("#2196F3"), 6f, 30));
            sliceConfigurations.add(new SimplePieChartSlice("45%", Color.parseColor("#4CAF50"), 44f, 150));
            sliceConfigurations.add(new SimplePieChartSlice("19%", Color.parseColor("#FFEB3B"), 25f, 90));

        }

        int backgroundColor = getResources().getColor(R.color.background_primary);
        // Read as a pixel size and used as the separator stroke width.
        int sliceSeparationAngle = getResources().getDimensionPixelSize(R.dimen.simple_pie_chart_slice_separator_angle);
        int sliceTextSize = getResources().getDimensionPixelSize(R.dimen.simple_pie_chart_slice_label);

        RectF rect = new RectF();

        float w = getWidth();
        float h = getHeight();

        float usableRadiusToUse = 0.95f;

        // The circle fits the smaller dimension with a 5% margin and is centred, so a 400 x 300
        // view gives radius 142.5 around (200, 150).
        float radius = Math.min(w, h) / 2f * usableRadiusToUse;
        float cx = w / 2f;
        float cy = h / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        int startAngle = 0;

        int currentTotalAngle = 0;

        for(SimplePieChartSlice currentSlice : sliceConfigurations){
            // setup the slice painter
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(currentSlice.getColor());

            // Slices that go past a full circle are trimmed: with 300 degrees already used, a 90
            // degree slice draws only 60, and any slice after it draws 0.
            int sliceAngle = currentSlice.getAngle();

            // check to see if we've completed a full 360 degree pie
            if (currentTotalAngle + sliceAngle > MAX_ANGLES_IN_CIRCLE) {
                // a value of 360 decimal will draw a full circle.
                sliceAngle = MAX_ANGLES_IN_CIRCLE - currentTotalAngle;
                currentTotalAngle = MAX_ANGLES_IN_CIRCLE;
            } else {
                currentTotalAngle += sliceAngle;
            }

            // With useCenter true the arc is closed through the centre, which gives a wedge.
            canvas.drawArc(rect, startAngle, sliceAngle, true, paint);
            startAngle += sliceAngle;
        }

        // we need the background dividers in a separate loop to prevent overlaps from the previous slice drawn
        // otherwise when drawing the first line separators, if slice number 1 is overlapped by slice number 2 we won't see all the way to the center
        int currentStartAngle = 0;
        for(SimplePieChartSlice currentSlice : sliceConfigurations){
            // setup the separator painter
            Paint linePainter = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePainter.setStyle(Paint.Style.FILL);
            linePainter.setStrokeWidth(sliceSeparationAngle);
            linePainter.setColor(backgroundColor);

            // Separators use the untrimmed running sum, so each line lies on the end boundary of
            // its slice; a line at angle 0 appears only when that sum reaches a multiple of 360.
            currentStartAngle += currentSlice.getAngle();
            float angleRad = (float) Math.toRadians(currentStartAngle);
            float x = (float) Math.cos(angleRad) * radius + cx;
            float y = (float) Math.sin(angleRad) * radius + cy;
            // Draw only one radius to create the separation gap
            canvas.drawLine(cx, cy, x, y, linePainter);
        }

        // Labels also use untrimmed angles and restart from 0.
        currentTotalAngle = 0;

        for(SimplePieChartSlice currentSlice : sliceConfigurations){
            int currentSliceAngle = currentSlice.getAngle();

            // The label direction is the slice's middle angle, so a slice from 90 to 120 degrees
            // is labelled at 105.
            float angleInRadians = (float) Math.toRadians(currentTotalAngle + currentSliceAngle / 2f);

            // move the slice towards the center as we see fit to draw the text with our pie...

            float distanceFromCenter = radius * 0.7f;

            // At 70% of the radius, a radius of 142.5 puts the anchor 99.75 px from the centre.
            float centeredSliceX = (float) Math.cos(angleInRadians) * distanceFromCenter + cx;
            float centeredSliceY = distanceFromCenter * (float) Math.sin(angleInRadians) + cy;

            Paint textPiePainter = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPiePainter.setTextSize(sliceTextSize);
            textPiePainter.setColor(Color.WHITE);
            textPiePainter.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            Rect textBounds = new Rect();
            String sliceTitle = currentSlice.getSliceTitle();
            textPiePainter.getTextBounds(sliceTitle, 0, sliceTitle.length(), textBounds);
            int labelWidth = textBounds.width();

            // Only slices over 5 percent get a label; a slice at exactly 5 percent is hidden.
            boolean showLabelOnSlice = currentSlice.getPercentageFrom0To100() > 5f;

            if(showLabelOnSlice) {
                // x is moved left by half the measured width (integer division) to centre the
                // text, and y is the text baseline, so the text sits just above the anchor.
                canvas.drawText(sliceTitle, centeredSliceX - (labelWidth / 2), centeredSliceY, textPiePainter);
            }

            currentTotalAngle += currentSliceAngle;
        }
    }
}
