/*
 * Draws a chart with one or more lines over shared axes, each line in its own color. Callers add
 * series through addConfiguration, which records each one and widens shared minimum and maximum X
 * and Y values. Those bounds must exist before the first draw, because the tick methods and the
 * line scaling read them. onDraw draws the two axes, five labelled Y ticks and seven labelled X
 * ticks spaced evenly over the plot area, then maps every point of each series into that area and
 * strokes it as a path. The plot area comes from dimension resources and the current view size,
 * recomputed on each call.
 */
package com.calnenia.postflopplus.ui.charts.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.ExpectedValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import chart.PlotBounds;

public class MultiLineChartView extends View {

    /**
     * These are numbers of intervals, not ticks: onDraw draws indices 0 through the count, so 5 Y
     * ticks and 7 X ticks.
     */
    private static final int Y_AXIS_TICKS_COUNT = 4;
    private static final int X_AXIS_TICKS_COUNT = 6;

    /**
     * Series in the order added; all are drawn against the same shared bounds.
     */
    private List<MultiLineChartConfiguration> configurations;
    /**
     * Bounds shared by every series; null until the first addConfiguration call.
     */
    private BigDecimal minYValue;
    private BigDecimal maxYValue;
    private BigDecimal minXValue;
    private BigDecimal maxXValue;

    public MultiLineChartView(Context context) {
        super(context);
        this.configurations = new ArrayList<>();
    }

    public MultiLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.configurations = new ArrayList<>();
    }

    public final Paint getAxisPaint() {
        int axisWidth = getResources().getDimensionPixelSize(R.dimen.simple_line_chart_view_axis_width);
        Paint axisPaint = new Paint();
        axisPaint.setColor(getResources().getColor(R.color.simple_line_chart_view_axis_color));
        axisPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        axisPaint.setStrokeWidth(axisWidth);
        return axisPaint;
    }

    public final Paint getLabelPaint() {
        Paint labelPaint = new Paint();
        labelPaint.setColor(getResources().getColor(R.color.simple_line_chart_view_axis_color));
        labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.multi_line_chart_axis_font_size));
        labelPaint.setAntiAlias(true);
        return labelPaint;
    }

    public final PlotBounds getPlotBounds() {
        int leftXPadding = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_left_x_padding);
        int margin = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_bottom_y_padding);
        int rightXPadding = getResources().getDimensionPixelSize(R.dimen.screen_padding);
        // The top margin is 5% of the view height. With height 400 and a bottom margin of 60, the
        // plot runs from y 20 to y 340.
        int topYPadding = (int) (0.05f * getHeight());
        int bottomYPadding = getHeight() - margin;
        return new PlotBounds(leftXPadding, getWidth() - rightXPadding, topYPadding, bottomYPadding);
    }

    public final void drawXAxisTick(
            Canvas canvas,
            int xAxisTickIndex,
            PlotBounds plotBounds
    ) {
        int xAxisTickHeight = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_x_axis_tick_height);
        int fontPadding = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_axis_font_padding);
        Paint labelPaint = getLabelPaint();
        Paint axisPaint = getAxisPaint();
        // Ticks split the plot width into equal steps and are placed by index, not by value.
        float xAxisTickWidth = (float) plotBounds.getWidth() / X_AXIS_TICKS_COUNT;
        // The step is rounded to one decimal before it is multiplied, so the last tick can
        // overshoot. With x from 0 to 100 the step is 16.7, and tick 6 gives 100.2, which the next
        // check clamps to 100.
        BigDecimal xValueBD = minXValue.add(maxXValue
                .subtract(minXValue)
                .divide(new BigDecimal(X_AXIS_TICKS_COUNT), 1, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(xAxisTickIndex)));
        if (xValueBD.floatValue() > maxXValue.floatValue()) {
            xValueBD = maxXValue;
        }
        float xPlotValue = plotBounds.getLeftX() + (float) xAxisTickIndex * xAxisTickWidth;
        int yPlotTick = plotBounds.getBottomY() + xAxisTickHeight;
        // Labels show whole numbers only; 16.7 is shown as 17.
        String xAxisLabel = xValueBD.setScale(0, RoundingMode.HALF_UP).toPlainString();
        Rect rect = new Rect();
        labelPaint.getTextBounds(xAxisLabel, 0, xAxisLabel.length(), rect);
        // The label ends at the tick's x position and sits below the tick, separated by the font
        // padding.
        canvas.drawText(xAxisLabel, xPlotValue - rect.width(), yPlotTick + rect.height() + fontPadding, labelPaint);
        canvas.drawLine(xPlotValue, plotBounds.getBottomY(), xPlotValue, yPlotTick, axisPaint);
    }

    public final void drawYAxisTick(
            Canvas canvas,
            int yAxisTickIndex,
            PlotBounds plotBounds
    ) {
        int fontPadding = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_axis_font_padding);
        int yAxisTickWidth = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_y_axis_tick_width);
        Paint labelPaint = getLabelPaint();
        Paint axisPaint = getAxisPaint();
        // Y ticks move up from the bottom edge. With y from 0 to 10 and 4 steps, the values are 0,
        // 2.5, 5, 7.5 and 10.
        float yAxisTickHeight = (float) plotBounds.getHeight() / Y_AXIS_TICKS_COUNT;
        BigDecimal yValueBD = minYValue.add(maxYValue
                .subtract(minYValue)
                .divide(new BigDecimal(Y_AXIS_TICKS_COUNT), 1, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(yAxisTickIndex)));
        if (yValueBD.floatValue() > maxYValue.floatValue()) {
            yValueBD = maxYValue;
        }
        // Y ticks stick out to the left of the axis by the tick width dimension.
        int xPlotTick = plotBounds.getLeftX() - yAxisTickWidth;
        float yPlotValue = plotBounds.getBottomY() - (float) yAxisTickIndex * yAxisTickHeight;
        String yAxisLabel = new ExpectedValue(yValueBD).getValueOnlyLabel();
        Rect rect = new Rect();
        labelPaint.getTextBounds(yAxisLabel, 0, yAxisLabel.length(), rect);
        int txtPadding = rect.width();
        float verticalCorrection = rect.height() / 2.0f;
        // A zero value gets no label, only its tick mark.
        if (yValueBD.floatValue() != 0f) {
            // The label is right-aligned before the tick, with font padding, and lowered by half
            // its height to center it on the tick line.
            canvas.drawText(yAxisLabel, xPlotTick - txtPadding - fontPadding, yPlotValue + verticalCorrection, labelPaint);
        }
        canvas.drawLine(xPlotTick, yPlotValue, plotBounds.getLeftX(), yPlotValue, axisPaint);
    }

    /**
     * Minimums start at zero, so both axes include 0 unless a point is negative. Maximums start
     * from the first point of the first series, so an empty list on the first call throws
     * IndexOutOfBoundsException. Comparisons use float values, but the stored bounds stay the
     * original BigDecimals.
     */
    public final void addConfiguration(
            List<MultiLineChartPlotPoint> plotPoints,
            int lineColorResourceId
    ) {
        if (minXValue == null) {
            minXValue = BigDecimal.ZERO;
        }
        if (maxXValue == null) {
            maxXValue = plotPoints.get(0).getxValue();
        }
        if (minYValue == null) {
            minYValue = BigDecimal.ZERO;
        }
        if (maxYValue == null) {
            maxYValue = plotPoints.get(0).getyValue();
        }
        // Each point can widen any of the four bounds, and bounds never shrink, so each added
        // series changes the scale of every series.
        for (MultiLineChartPlotPoint dataPoint : plotPoints) {
            float currentYValue = dataPoint.getyValue().floatValue();
            if (currentYValue > maxYValue.floatValue()) {
                maxYValue = dataPoint.getyValue();
            }
            if (currentYValue < minYValue.floatValue()) {
                minYValue = dataPoint.getyValue();
            }
            float currentXvalue = dataPoint.getxValue().floatValue();
            if (currentXvalue > maxXValue.floatValue()) {
                maxXValue = dataPoint.getxValue();
            }
            if (currentXvalue < minXValue.floatValue()) {
                minXValue = dataPoint.getxValue();
            }
        }
        MultiLineChartConfiguration lineConfiguration = new MultiLineChartConfiguration(
                plotPoints,
                lineColorResourceId
        );
        configurations.add(lineConfiguration);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint axisPaint = getAxisPaint();
        PlotBounds plotBounds = getPlotBounds();
        // The X axis runs from the plot's left edge to the full view width, past the right
        // padding. The Y axis runs from the top of the view down to the plot bottom.
        canvas.drawLine(plotBounds.getLeftX(), plotBounds.getBottomY(), getWidth(), plotBounds.getBottomY(), axisPaint);
        canvas.drawLine(plotBounds.getLeftX(), 0, plotBounds.getLeftX(), plotBounds.getBottomY(), axisPaint);

        for (int i = 0; i < Y_AXIS_TICKS_COUNT; i++) {
            drawYAxisTick(canvas, i, plotBounds);
        }
        // The extra call draws the final tick at the maximum value, on the plot's far edge.
        drawYAxisTick(canvas, Y_AXIS_TICKS_COUNT, plotBounds);
        for (int i = 0; i < X_AXIS_TICKS_COUNT; i++) {
            drawXAxisTick(canvas, i, plotBounds);
        }
        drawXAxisTick(canvas, X_AXIS_TICKS_COUNT, plotBounds);

        for (MultiLineChartConfiguration lineConfiguration : configurations) {
            List<MultiLineChartPlotPoint> plotPoints = lineConfiguration.getPlotPoints();
            int lineColorResourceId = lineConfiguration.getLineColorResourceId();

            // A series with fewer than two points can't form a line and is skipped, though it
            // still widened the bounds.
            if (plotPoints == null || plotPoints.size() < 2) {
                continue;
            }
            int lineWidth = getResources().getDimensionPixelSize(R.dimen.simple_line_chart_view_line_width);
            PlotBounds plotBounds1 = getPlotBounds();
            float yRange = maxYValue.floatValue() - minYValue.floatValue();
            // Lines that are all zero have no range; any non-zero range keeps them on the bottom edge.
            if (yRange == 0) yRange = 1;
            float plotBoundsHeight = plotBounds1.getHeight();
            float xRange = maxXValue.floatValue() - minXValue.floatValue();
            int plotBoundsWidth = plotBounds1.getWidth();
            Paint linePaint = new Paint();
            linePaint.setColor(getResources().getColor(lineColorResourceId));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(lineWidth);
            Paint pointPaint = new Paint();
            pointPaint.setColor(getResources().getColor(lineColorResourceId));
            pointPaint.setStyle(Paint.Style.FILL);

            float ptLeftXCanvasCoord = plotBounds1.getLeftX();
            Path linePath = new Path();
            MultiLineChartPlotPoint prev = null;
            for (MultiLineChartPlotPoint dataPoint : plotPoints) {
                // Each value becomes its fraction of the range times the plot size. Canvas y grows
                // downward, so y is subtracted from the plot's bottom edge. With y from 0 to 10 and
                // height 200, a value of 5 maps to 100 above that edge.
                float yVal = (dataPoint.getyValue().floatValue() - minYValue.floatValue()) / yRange * plotBoundsHeight;
                float ptBottomYCanvasCoord = plotBounds1.getBottomY() - yVal;
                float xVal = (dataPoint.getxValue().floatValue() - minXValue.floatValue()) / xRange * (float) plotBoundsWidth;
                // The first point starts the path at the plot's left edge; later points are placed
                // at their scaled x offset from that edge.
                if (prev == null) {
                    linePath.moveTo(ptLeftXCanvasCoord, ptBottomYCanvasCoord);
                } else {
                    linePath.lineTo(plotBounds1.getLeftX() + xVal, ptBottomYCanvasCoord);
                }
                prev = dataPoint;
            }
            // Only the line stroke is drawn.
            canvas.drawPath(linePath, linePaint);
        }
    }

}
