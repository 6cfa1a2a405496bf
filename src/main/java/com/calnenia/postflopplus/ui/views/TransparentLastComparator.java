/*
 * Sort order for RangeCellPercentageBackground that places transparent PercentageItems after
 * non-transparent ones, and treats any two items with the same transparency as equal.
 */
package com.calnenia.postflopplus.ui.views;

import java.util.Comparator;

public class TransparentLastComparator implements Comparator {
    final RangeCellPercentageBackground rangeCellPercentageBackground;

    public TransparentLastComparator(RangeCellPercentageBackground background) {
        rangeCellPercentageBackground = background;
    }

    @Override
    public final int compare(Object o, Object o1) {
        PercentageItem percentageItem = (PercentageItem) o;
        PercentageItem percentageItem2 = (PercentageItem) o1;
        // When both items have the same transparency, the result is 0, so a stable sort keeps them
        // in their current order.
        if (percentageItem.isTransparent() && percentageItem2.isTransparent() || !percentageItem.isTransparent() && !percentageItem2.isTransparent()) {
            return 0;
        }
        // At this point exactly one item is transparent. The result is negative when it is the
        // second item and positive when it is the first.
        if (percentageItem2.isTransparent()) {
            return -1;
        } else {
            return 1;
        }
    }
}
