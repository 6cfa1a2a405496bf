/*
 * Renders three chart views off-screen under Robolectric's native graphics mode and checks single
 * pixels of the bitmaps they paint. Each test builds a view, gives it data, and passes it to draw,
 * which runs the measure, layout and draw passes a screen would run, so each assertion reads what
 * the view actually painted at that point.
 */
package com.calnenia.postflopplus.ui.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.charts.line.MultiLineChartPlotPoint;
import com.calnenia.postflopplus.ui.charts.line.MultiLineChartView;
import com.calnenia.postflopplus.ui.charts.line.SimpleLineChartPlotPoint;
import com.calnenia.postflopplus.ui.charts.line.SimpleLineChartView;
import com.calnenia.postflopplus.ui.charts.pie.SimplePieChartSlice;
import com.calnenia.postflopplus.ui.charts.pie.SimplePieChartView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The EQ/EV screen's charts: pie slices in their colours, and a line drawn inside the axes; the Elo
 * chart of the training history draws an unchanged Elo too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewsTest {

    /**
     * The application context from Robolectric; the views are built with it, and the test resolves
     * colours and dimensions through it to compare against pixels.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures with EXACTLY specs so the view takes exactly width by height, lays it out at the
     * origin with that size, then draws into an ARGB_8888 bitmap of the same size; without measure
     * and layout first the view would have no size to draw into.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void pieDrawsEachSliceInItsColourClockwiseFromThreeOClock() {
        SimplePieChartView pie = new SimplePieChartView(context);
        pie.setSliceConfigurations(Arrays.asList(
                new SimplePieChartSlice("50%", Color.RED, 50f, 180),
                new SimplePieChartSlice("50%", Color.BLUE, 50f, 180)));

        // The bitmap's centre is (100, 100), so the probes at (100, 180) and (100, 20) lie 80
        // pixels straight below and straight above it.
        Bitmap bitmap = draw(pie, 200, 200);

        // 0..180 degrees sweeps through six o'clock, 180..360 through twelve o'clock
        assertEquals(Color.RED, bitmap.getPixel(100, 180));
        assertEquals(Color.BLUE, bitmap.getPixel(100, 20));
    }

    @Test
    public void multiLineChartDrawsItsLineBetweenTheAxes() {
        MultiLineChartView chart = new MultiLineChartView(context);
        // The colour is passed as a resource id, so the test resolves the same id with getColor
        // before comparing pixels against it.
        chart.addConfiguration(Arrays.asList(new MultiLineChartPlotPoint(0f, 0f), new MultiLineChartPlotPoint(100f, 10f)), R.color.training_gto_line_color);

        Bitmap bitmap = draw(chart, 400, 300);

        int lineColor = context.getColor(R.color.training_gto_line_color);
        int left = context.getResources().getDimensionPixelSize(R.dimen.multi_line_chart_left_x_padding);
        int linePixels = 0;
        // Scans every pixel and counts only exact matches of the line colour; each match must lie
        // at most 2 pixels left of the left padding and at most 2 pixels above 5% of the height,
        // which for 300 pixels is 15 - 2 = 13.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                if (bitmap.getPixel(x, y) == lineColor) {
                    assertTrue("line pixel left of the y axis at x=" + x, x >= left - 2);
                    assertTrue("line pixel above the top of the plot at y=" + y, y >= 0.05f * 300 - 2);
                    linePixels++;
                }
            }
        }
        // Requiring more than 50 matching pixels keeps the bounds checks above from passing on a
        // chart that drew no line at all.
        assertTrue("no line drawn", linePixels > 50);
    }

    @Test
    public void eloChartDrawsAnUnchangedEloAlongTheBottom() {
        SimpleLineChartView chart = new SimpleLineChartView(context);
        // Three equal Elo values make a flat line, which the test expects along the bottom of the
        // plot rather than the middle.
        chart.setPlotPoints(Arrays.asList(new SimpleLineChartPlotPoint(1500), new SimpleLineChartPlotPoint(1500), new SimpleLineChartPlotPoint(1500)));

        Bitmap bitmap = draw(chart, 200, 100);

        // the 5% padding below the line: y = 95
        assertEquals(context.getColor(R.color.training_gto_line_color), bitmap.getPixel(100, 95));
    }
}
