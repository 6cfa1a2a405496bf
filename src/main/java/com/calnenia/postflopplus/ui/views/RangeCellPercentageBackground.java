/*
 * Draws bottom-aligned coloured rectangles side by side across the view, one for each
 * PercentageItem. An item's width comes from its percentage and its height from its height share.
 * addItem keeps the list sorted so transparent items come last, and both mutators call invalidate
 * to trigger a redraw. Normally each percentage is a fraction of the full width. With
 * guarantee100PercentFill, the percentages are divided by their sum so the row spans the whole
 * width.
 */
package com.calnenia.postflopplus.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RangeCellPercentageBackground extends View {
    public final void addItem(PercentageItem item) {
        percentageItems.add(item);
        // Sorting after every insert keeps transparent items at the right-hand end. Because the
        // sort is stable, the other items keep their insertion order.
        Collections.sort(percentageItems, new TransparentLastComparator(this));
        invalidate();
    }

    public final void clearItems() {
        percentageItems.clear();
        invalidate();
    }

    private final List<PercentageItem> percentageItems = new ArrayList<>();
    private boolean guarantee100PercentFill = false;

    public RangeCellPercentageBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        float totalPercentages = 1;
        if (guarantee100PercentFill) {
            // For example, percentages 0.2 and 0.3 sum to 0.5, so after division they become 0.4
            // and 0.6 of the width.
            totalPercentages = 0;
            for (PercentageItem percentageItem : percentageItems) {
                totalPercentages += percentageItem.getPercentageFrom0To1();
            }
        }

        float runningPercentProcessed = 0;
        for (PercentageItem percentageItem : percentageItems) {
            // Items with a zero percentage are skipped, because they would add no width.
            if (percentageItem.getPercentageFrom0To1() == 0) {
                continue;
            }

            float left = runningPercentProcessed * getWidth();
            float added = (percentageItem.getPercentageFrom0To1() / totalPercentages);
            runningPercentProcessed += added;
            float right = runningPercentProcessed * getWidth();

            Paint paint = new Paint();
            if (percentageItem.getColorResourceId() != null) {
                // The resource colour is applied first, and a literal colour, if present, then
                // overrides it. With neither set, the Paint keeps its default colour.
                paint.setColor(getResources().getColor(percentageItem.getColorResourceId()));
            }
            if(percentageItem.getColor() != null) {
                paint.setColor(percentageItem.getColor());
            }

            // The height share is measured up from the bottom: a share of 0.25 on a 100px tall
            // view gives a top of 75.
            int top = getHeight() - (int) ((float) (getHeight()) * percentageItem.getPercentageHeightFrom0To1());
            int bottom = getHeight();

            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * This does not call invalidate, so the change shows on the next draw.
     */
    public void setGuarantee100PercentFill(boolean guarantee100PercentFill) {
        this.guarantee100PercentFill = guarantee100PercentFill;
    }
}
