/*
 * Draws a horizontal bar split into coloured segments, one for each PlayerAction key in the map.
 * Each segment's width is its value's share of the sum of all values, scaled to the filled part of
 * the view. Only the first percentageToFill fraction of the view width is used. Segments are laid
 * out from left to right in the order given by ActionAmountComparator, each at the same fixed
 * alpha, and the bar is 1.5 times the given dimension tall.
 */
package com.calnenia.postflopplus.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.model2.PlayerAction;

import com.calnenia.postflopplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ActionBreakdownBar extends View {
    private final int lineIndicatorHeight;
    private final float percentageToFill;
    private Map<PlayerAction, Float> valuesByActionType;
    private final int temperature_line_indicator_rounded_sides;

    public ActionBreakdownBar(Context context, int heightDimenId, float percentageToFill, Map<PlayerAction, Float> valuesByActionType) {
        super(context);
        this.percentageToFill = percentageToFill;
        this.valuesByActionType = valuesByActionType;
        // The result is truncated to an int, so a 10px dimension gives 15px and a 9px dimension
        // gives 13px.
        lineIndicatorHeight = (int) (1.5 * context.getResources().getDimensionPixelSize(heightDimenId));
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

        // For example, percentageToFill 0.5 on a 300px wide view gives a fillWidth of 150.
        int fillWidth = (int) (percentageToFill * ((long) (getWidth())));

        List<PlayerAction> actions = new ArrayList<PlayerAction>(valuesByActionType.keySet());

        Collections.sort(actions, new ActionAmountComparator(this));

        if (actions.isEmpty()) {
            return;
        }


        Paint paint = new Paint();
        paint.setAlpha(120);

        // For example, values 2 and 6 give a total of 8, so with fillWidth 160 the segments are 40
        // and 120 wide.
        float total = 0f;
        for (Float value : valuesByActionType.values()) {
            total += value;
        }

        float previousLeft = 0f;
        for (PlayerAction playerAction : actions) {
            Float value = valuesByActionType.get(playerAction);
            float actionWidth = ((value / total) * fillWidth);

            int color = playerAction.getColorResourceId();
            paint.setColor(getResources().getColor(color));
            // setColor replaces the paint's whole ARGB value, including alpha, so the alpha is set
            // again after each colour change and the earlier setAlpha has no effect.
            paint.setAlpha(120);
            canvas.drawRect(new RectF(previousLeft, 0, previousLeft + actionWidth, lineIndicatorHeight),
                    paint);
            // Each segment starts where the previous one ended, so the segments sit edge to edge
            // from x = 0.
            previousLeft += actionWidth;
        }

    }


}
