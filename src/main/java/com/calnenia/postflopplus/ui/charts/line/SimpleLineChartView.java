/*
 * Draws a filled line chart from a list of plot points: setPlotPoints stores the list and calls
 * invalidate, and onDraw spreads the points evenly across the width and scales their y values into
 * the height. Each draw builds two paths from the same coordinates, a stroked line and a filled
 * area closed down to the bottom edge. A zero axis is drawn first, and only when the values lie on
 * both sides of zero.
 */
package com.calnenia.postflopplus.ui.charts.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.calnenia.postflopplus.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SimpleLineChartView extends View {

    private List<SimpleLineChartPlotPoint> plotPoints = null;
    private int lineColorResourceId;
    private int fillColorResourceId;

    public SimpleLineChartView(Context context) {
        super(context);
    }

    public SimpleLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the caller's list reference; every call resets the colours to the same two resources.
     */
    public final void setPlotPoints(List<SimpleLineChartPlotPoint> plotPoints){
        this.plotPoints = plotPoints;
        lineColorResourceId = R.color.training_gto_line_color;
        fillColorResourceId = R.color.training_gto_area_color;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // Fewer than two points leaves the view blank, which also keeps the segment count below
        // from being zero in the division.
        if(plotPoints == null || plotPoints.size() < 2) return;

        int axisBorderWidth = getResources().getDimensionPixelSize(R.dimen.simple_line_chart_view_axis_width);
        int lineWidth = getResources().getDimensionPixelSize(R.dimen.simple_line_chart_view_line_width);

        int displayWidth = getWidth();
        int numberOfSegmentsToPlot = plotPoints.size() -1;

        // Integer division: 1000 px with 3 points gives 2 segments of 500 px, while 1001 px with 4
        // points gives 333 px each and leaves 2 px unused at the right.
        int pxWidthPerSegment = displayWidth / numberOfSegmentsToPlot;

        BigDecimal yMinValue = plotPoints.get(0).getyValue();
        BigDecimal yMaxValue = plotPoints.get(0).getyValue();
        boolean someYValueIsAboveTheXAxis = false;
        boolean someYValueIsBelowTheXAxis = false;

        // Extremes are compared as floats but kept as the original BigDecimal values; a value of
        // exactly zero sets neither sign flag.
        for(SimpleLineChartPlotPoint plotPoint : plotPoints){
            float currentValue = plotPoint.getyValue().floatValue();
            if(currentValue > yMaxValue.floatValue()) yMaxValue = plotPoint.getyValue();
            if(currentValue < yMinValue.floatValue()) yMinValue = plotPoint.getyValue();
            if(currentValue > 0) {
                someYValueIsAboveTheXAxis = true;
            }
            if(currentValue < 0) {
                someYValueIsBelowTheXAxis = true;
            }
        }

        float yAxisPadVerticallyByPercent = 0.05f;

        // 5% of the height is kept clear at the top and bottom, so the highest and lowest points
        // sit inside the view rather than on its edges.
        float yAxisVerticalPaddingInPx = getHeight() * yAxisPadVerticallyByPercent;


        float yAxisLength = yMaxValue.floatValue() - yMinValue.floatValue();
        // A flat series has no range; any non-zero length keeps every point at the bottom of the padded range.
        if(yAxisLength == 0) yAxisLength = 1;

        float yAxisDrawableDisplayRange = getHeight() - yAxisVerticalPaddingInPx * 2;

        Paint axisPaint = new Paint();
        axisPaint.setColor(getResources().getColor(R.color.simple_line_chart_view_axis_color));
        axisPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        axisPaint.setStrokeWidth(axisBorderWidth);

        Paint areaPaint = new Paint();
        areaPaint.setColor(getResources().getColor(fillColorResourceId));
        areaPaint.setStyle(Paint.Style.FILL);

        Paint linePaint = new Paint();
        linePaint.setColor(getResources().getColor(lineColorResourceId));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);

        Paint pointPaint = new Paint();
        pointPaint.setColor(getResources().getColor(lineColorResourceId));
        pointPaint.setStyle(Paint.Style.FILL);

        Path areaPath = new Path();
        Path linePath = new Path();

        SimpleLineChartPlotPoint previousPlotPoint = null;

        float currentPlotX = 0;
        float currentPlotY = 0;

        float initialX= 0;
        float initialY= 0;

        float lastX= 0;
        float lastY= 0;

        for (SimpleLineChartPlotPoint plotPoint: plotPoints) {
            // Pixel y grows downward: for height 200 (padding 10, range 180), min -5 and max 15,
            // the value 15 lands at 10, -5 at 190 and 0 at 145.
            currentPlotY = getHeight() - (yAxisDrawableDisplayRange * ((plotPoint.getyValue().floatValue() - yMinValue.floatValue())/ yAxisLength )) - yAxisVerticalPaddingInPx;
            // The first point starts both paths and is remembered so that the area can be closed
            // back to it.
            if(previousPlotPoint == null) {
                areaPath.moveTo(currentPlotX, currentPlotY);
                linePath.moveTo(currentPlotX, currentPlotY);
                initialX = currentPlotX;
                initialY = currentPlotY;
            } else {
                lastX = currentPlotX;
                lastY = currentPlotY;
                areaPath.lineTo(currentPlotX, currentPlotY);
                linePath.lineTo(currentPlotX, currentPlotY);
            }
            previousPlotPoint = plotPoint;

            currentPlotX += pxWidthPerSegment;
        }

        // close the area down to the bottom edge of the view
        areaPath.lineTo(lastX, getHeight());
        // The area runs from the last point down, then across to the first point's x, then back
        // up, so the fill covers everything under the line.
        areaPath.lineTo(initialX, getHeight());
        areaPath.lineTo(initialX, initialY);

        // The horizontal axis sits at value zero using the same mapping as the points and stops at
        // the last point's x.
        if(someYValueIsAboveTheXAxis && someYValueIsBelowTheXAxis){

            float pointOnYAxis = getHeight() - (yAxisDrawableDisplayRange * ((0 - yMinValue.floatValue())/ yAxisLength )) - yAxisVerticalPaddingInPx;

            canvas.drawLine(0, pointOnYAxis, lastX, pointOnYAxis, axisPaint);

            canvas.drawLine(0, 0, 0, getHeight(), axisPaint);

        }

        // this draws the filled area in the chart.
        canvas.drawPath(areaPath, areaPaint);
        // In this order the fill lies over the axes, and the line lies over the fill.
        canvas.drawPath(linePath, linePaint);
    }
}
