/*
 * Plots past final leaderboard positions as a line-and-dot chart with one evenly spaced column per
 * entry and rank 1 at the top. Each onDraw recomputes the vertical scale from the current height
 * and the largest found position. It then makes two passes over the same list: lines between
 * consecutive found entries first, then a circle per found entry, so points sit over the lines.
 * Entries marked not found get no point but still take up a column.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.leaderboard.rotating.RotatedLeaderboardFinalPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaderboardProfilePastPositionGraphView extends View {

    /**
     * Reversed copy of the constructor's list, so reversing never touches the caller's list and
     * entries are drawn in the opposite order to how they were given.
     */
    private final List<RotatedLeaderboardFinalPosition> finalPositions;
    private float bottomY;
    private float heightOfEachVerticalTick;
    private float verticalHeightToRender;
    private int maxY;
    private int minY;
    private int distanceBetweenMinAndMaxY;
    private float pointDiameter;
    private float pointRadius;
    private int pointFillColor;
    private int leaderboard_profile_general_past_performance_graph_line_width;

    private static final float POINT_DIAMETER_AS_PERCENTAGE_OF_GRAPH_HEIGHT = 0.2f;
    /**
     * Marks that no found entry has been plotted yet, so no line is drawn into the first found
     * point.
     */
    private static final int NOT_YET_SET_CO_ORDINATE = -69;

    public LeaderboardProfilePastPositionGraphView(Context context, List<RotatedLeaderboardFinalPosition> finalPositions) {
        super(context);
        this.finalPositions = new ArrayList<RotatedLeaderboardFinalPosition>(finalPositions);
        Collections.reverse(this.finalPositions);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawGraph(canvas);
    }

    private void drawGraph(Canvas canvas) {
        int height = getHeight();

        pointFillColor = getResources().getColor(R.color.leaderboard_profile_general_past_performance_graph_height);
        leaderboard_profile_general_past_performance_graph_line_width = getResources().getDimensionPixelSize(R.dimen.leaderboard_profile_general_past_performance_graph_line_width);

        pointDiameter = height * POINT_DIAMETER_AS_PERCENTAGE_OF_GRAPH_HEIGHT;
        pointRadius = pointDiameter / 2;

        // Rank 1 is pinned to the top of the scale. maxY becomes the largest found position,
        // raised if needed so the scale spans at least 10 ranks. Example: positions 1, 3 and 4
        // give maxY 4, which is raised to 11.
        this.minY = 1;
        this.maxY = Integer.MIN_VALUE;

        for (RotatedLeaderboardFinalPosition finalPosition : this.finalPositions) {
            if (finalPosition.isNotFound()) {
                continue;
            }

            int value = (int) finalPosition.getPosition();

            if (value > maxY) {
                this.maxY = value;
            }
        }

        if (this.maxY - this.minY < 10) {
            this.maxY = minY + 10;
        }

        this.distanceBetweenMinAndMaxY = maxY - minY;

        // allow filling space for a point to be rendered from top -> bottom of the canvas
        verticalHeightToRender = height - (pointDiameter * 2);

        // Example: height 100 gives pointDiameter 20, verticalHeightToRender 60 and bottomY 80.
        // With maxY 11, each rank is 6 px, so position 11 lands at y 80, position 5 at 80 - 6*6 =
        // 44, and position 1 at 20, one diameter from the top.
        heightOfEachVerticalTick = verticalHeightToRender / this.distanceBetweenMinAndMaxY;

        bottomY = height - pointDiameter;

        long width = getWidth();

        Paint circle = new Paint();

        Paint line = new Paint();
        line.setColor(getResources().getColor(R.color.leaderboard_profile_general_past_performance_graph_line));
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(leaderboard_profile_general_past_performance_graph_line_width);

        // Each entry gets an equal column and x starts at the middle of the first one. Example:
        // width 300 with 3 entries gives columns of 100 and centres at 50, 150 and 250.
        int pointSpace = (int) (width / finalPositions.size());


        int x = pointSpace / 2;

        // draw the lines
        int prevX = NOT_YET_SET_CO_ORDINATE;
        int prevY = NOT_YET_SET_CO_ORDINATE;
        for (RotatedLeaderboardFinalPosition current : finalPositions) {
            long position = current.getPosition();

            // Not-found entries leave prevX and prevY unchanged, so the next found entry is joined
            // straight to the last found one across the empty column.
            if (!current.isNotFound()) {
                long adjustedPositionRelativeToMin = maxY - position;
                float positionScaledToActualHeight = heightOfEachVerticalTick * adjustedPositionRelativeToMin;
                float yPositionToRender = bottomY - positionScaledToActualHeight;

                int y = (int) yPositionToRender;

                if (prevX != NOT_YET_SET_CO_ORDINATE && prevY != NOT_YET_SET_CO_ORDINATE) {
                    canvas.drawLine(prevX, prevY, x, y, line);
                }

                prevX = x;
                prevY = y;
            }

            x += pointSpace;
        }

        // draw the points
        x = pointSpace / 2;
        for (RotatedLeaderboardFinalPosition current : finalPositions) {
            long position = current.getPosition();

            if (!current.isNotFound()) {
                // Podium positions take their colour from LeaderboardPodiumHelper; all others use
                // the colour resource read at the start of drawGraph.
                if (LeaderboardPodiumHelper.isPodiumText(position)) {
                    int colorResourceId = LeaderboardPodiumHelper.getPositionColorResourceId(position);
                    circle.setColor(getResources().getColor(colorResourceId));
                } else {
                    circle.setColor(pointFillColor);
                }

                long adjustedPositionRelativeToMin = maxY - position;

                float positionScaledToActualHeight = heightOfEachVerticalTick * adjustedPositionRelativeToMin;

                float yPositionToRender = bottomY - positionScaledToActualHeight;

                int y = (int) yPositionToRender;

                canvas.drawCircle(x, y, pointRadius, circle);
            }

            x += pointSpace;
        }
    }
}
