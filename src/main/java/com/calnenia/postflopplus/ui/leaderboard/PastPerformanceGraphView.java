/*
 * Draws a player's past final leaderboard positions as a small line chart, one column per entry,
 * using the list in the reverse of the order it was given. onDraw recomputes every scaling field
 * from the current view size each time. It then makes two passes over the entries: the first joins
 * plotted points with line segments, and the second draws a circle for each point so the circles
 * sit on top of the lines. Entries marked not found keep their column but get no point, and the
 * line runs from the previous found point to the next one.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.leaderboard3.FinalPosition;

import com.calnenia.postflopplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PastPerformanceGraphView extends View {

    /**
     * Sentinel meaning no point has been plotted yet, so the first found entry draws no line.
     */
    private static final int NOT_YET_SET_CO_ORDINATE = -69;
    private static final float POINT_DIAMETER_AS_PERCENTAGE_OF_GRAPH_HEIGHT = 0.20f;
    private final List<FinalPosition> finalPositions;
    private int minY;
    private int maxY;
    private int distanceBetweenMinAndMaxY;
    private float verticalHeightToRender;
    private float bottomY;
    private float heightOfEachVerticalTick;
    private float pointDiameter;
    private float pointRadius;
    private int pointFillColor;
    private int leaderboard_profile_general_past_performance_graph_line_width;

    public PastPerformanceGraphView(Context context, final List<FinalPosition> finalPositions) {
        super(context);

        // Copied so that reversing does not change the caller's list.
        this.finalPositions = new ArrayList<>(finalPositions);
        Collections.reverse(this.finalPositions);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int viewHeight = this.getHeight();
        this.pointFillColor = this.getResources().getColor(R.color.leaderboard_profile_general_past_performance_graph_height);
        this.leaderboard_profile_general_past_performance_graph_line_width = this.getResources().getDimensionPixelSize(R.dimen.leaderboard_profile_general_past_performance_graph_line_width);

        // The point diameter is 20% of the view height: a height of 100 gives a diameter of 20 and
        // a radius of 10.
        this.pointDiameter = viewHeight * POINT_DIAMETER_AS_PERCENTAGE_OF_GRAPH_HEIGHT;
        this.pointRadius = this.pointDiameter / 2;
        this.minY = 1; // 1st place should always be the lowest possible.
        this.maxY = Integer.MIN_VALUE;

        // maxY ends as the largest found rank, which is the worst position.
        for (final FinalPosition eachFinalPosition : this.finalPositions) {
            if (eachFinalPosition.isNotFound()) {
                continue;
            }

            int eachRank = (int) eachFinalPosition.getPosition();

            this.maxY = eachRank > this.maxY ? eachRank : this.maxY;
        }

        // The range spans at least 10 ranks. A history with ranks 1 to 3 is scaled as if ranks ran
        // to 11, so small differences do not fill the full height.
        if (this.maxY - this.minY < 10) {
            this.maxY = this.minY + 10;
        }

        this.distanceBetweenMinAndMaxY = this.maxY - this.minY;
        // One point diameter of margin is kept at the top and bottom. Example: height 100 and maxY
        // 11 give a vertical height of 60, a tick of 6 and a bottomY of 80. Rank 11 plots at y 80
        // and rank 1 at 80 - 6*10 = 20, so better ranks sit higher.
        this.verticalHeightToRender = viewHeight - (2 * this.pointDiameter);
        this.heightOfEachVerticalTick = this.verticalHeightToRender / this.distanceBetweenMinAndMaxY;
        this.bottomY = viewHeight - this.pointDiameter;

        long viewWidth = this.getWidth();
        Paint points = new Paint();
        Paint lines = new Paint();

        lines.setColor(this.getResources().getColor(R.color.leaderboard_profile_general_past_performance_graph_line));
        lines.setStyle(Paint.Style.STROKE);
        lines.setStrokeWidth(this.leaderboard_profile_general_past_performance_graph_line_width);


        // The width is split evenly and each point sits in the middle of its column: width 300
        // with 3 entries gives columns of 100 and x values of 50, 150 and 250.
        final int horizontalTickWidth = (int) (viewWidth / this.finalPositions.size());
        int eachChartX = horizontalTickWidth / 2;
        int previousChartX = NOT_YET_SET_CO_ORDINATE;
        int previousChartY = NOT_YET_SET_CO_ORDINATE;

        for (final FinalPosition eachPosition : this.finalPositions) {
            final long eachRank = eachPosition.getPosition();

            if (!eachPosition.isNotFound()) {
                long deltaFromTopRank = this.maxY - eachRank;
                float deltaRank = this.heightOfEachVerticalTick * deltaFromTopRank;
                int eachChartY = (int) (this.bottomY - deltaRank);

                // Joins from the last found point, so a line bridges any not-found entries between
                // two found ones.
                if (previousChartX != NOT_YET_SET_CO_ORDINATE && previousChartY != NOT_YET_SET_CO_ORDINATE) {
                    canvas.drawLine(previousChartX, previousChartY, eachChartX, eachChartY, lines);
                }

                previousChartX = eachChartX;
                previousChartY = eachChartY;
            }

            // x advances for every entry, found or not, which keeps each point in its own column.
            eachChartX += horizontalTickWidth;
        }

        // the points start again from the first column
        eachChartX = horizontalTickWidth / 2;

        for (final FinalPosition eachPosition : this.finalPositions) {
            long eachRank = eachPosition.getPosition();

            if (!eachPosition.isNotFound()) {
                // Podium ranks take their colour from LeaderboardPositions; all other ranks use
                // pointFillColor.
                if (LeaderboardPositions.isPodiumPosition(eachRank)) {
                    points.setColor(this.getResources().getColor(LeaderboardPositions.getPositionColor(eachRank)));
                } else {
                    points.setColor(this.pointFillColor);
                }

                long deltaFromTopRank = this.maxY - eachRank;
                float deltaRank = this.heightOfEachVerticalTick * deltaFromTopRank;
                canvas.drawCircle(eachChartX, (int) (this.bottomY - deltaRank), this.pointRadius, points);
            }

            eachChartX += horizontalTickWidth;
        }
    }
}
