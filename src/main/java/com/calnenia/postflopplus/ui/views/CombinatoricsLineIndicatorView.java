/*
 * Draws a horizontal bar split into colored segments, one per ActionTypeWithAmount key in the map.
 * Each segment's width is that key's share of the summed map values. The whole bar spans only
 * percentageToFill of the view width. Segments are laid left to right in sorted order and use a
 * semi-transparent color from each key's color resource. The bar height comes from a dimension
 * resource scaled by 1.5.
 */
package com.calnenia.postflopplus.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.hand.ActionTypeWithAmount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CombinatoricsLineIndicatorView extends View {

    private final int temperature_line_indicator_rounded_sides;
    private final int lineIndicatorHeight;
    private final float percentageToFill;
    private Map<ActionTypeWithAmount, Float> valuesByActionType;

    public CombinatoricsLineIndicatorView(Context context, int lineIndicatorHeightResourceId, float percentageToFill, Map<ActionTypeWithAmount, Float> valuesByActionType) {
        super(context);
        this.percentageToFill = percentageToFill;
        this.valuesByActionType = valuesByActionType;
        // The dimension is scaled by 1.5 and then truncated to int, so a 10px resource gives a
        // 15px bar, and getLineIndicatorHeight reports that scaled value.
        lineIndicatorHeight = (int) (context.getResources().getDimensionPixelSize(lineIndicatorHeightResourceId) * 1.5);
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

        long viewWidth = getWidth();
        // For example, a fill of 0.5 on a 400px-wide view gives 200px for all segments together.
        long usableViewWidth = (long) (percentageToFill * viewWidth);

        List<ActionTypeWithAmount> actionTypes = new ArrayList<>(valuesByActionType.keySet());
        // The comparator compares o2 to o1, so the highest priority order comes first, and within
        // the same priority the larger amount comes first; this fixes the left-to-right order of
        // the segments.
        Collections.sort(actionTypes, new Comparator<ActionTypeWithAmount>() {
            @Override
            public int compare(ActionTypeWithAmount o1, ActionTypeWithAmount o2) {
                int orderCompRes = o2.getActionType().getPriorityOrder().compareTo(o1.getActionType().getPriorityOrder());
                if (orderCompRes != 0) {
                    return orderCompRes;
                } else {
                    return o2.getAmount().getValue().compareTo(o1.getAmount().getValue());
                }
            }
        });

        // An empty map leaves nothing to draw.
        if (actionTypes.isEmpty()) {
            return;
        }

        Paint paint = new Paint();
        paint.setAlpha(120);

        // Each segment divides by this sum, so the fractions add up to 1 and the last segment ends
        // at usableViewWidth, apart from float rounding; for example, values 3 and 1 over 200px
        // give widths of 150px and 50px.
        float totalCount = 0;
        for (Float details : valuesByActionType.values()) {
            totalCount += details;
        }

        float offset = 0;
        for (ActionTypeWithAmount actionTypeWithAmount : actionTypes) {
            float percentage = valuesByActionType.get(actionTypeWithAmount) / totalCount;
            float drawDistance = percentage * usableViewWidth;

            Resources resources = getResources();

            paint.setColor(resources.getColor(actionTypeWithAmount.getColorResourceId()));
            // setColor replaces the paint's alpha with the color's own alpha, so the alpha is set
            // again after it.
            paint.setAlpha(120);
            RectF rectF = new RectF(offset, 0, offset + drawDistance, lineIndicatorHeight);

            canvas.drawRect(rectF, paint);
            // Moving the offset makes the next segment start exactly where this one ended.
            offset += drawDistance;
        }

    }

}
