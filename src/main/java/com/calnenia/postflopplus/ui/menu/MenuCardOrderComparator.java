/*
 * Sorts menu cards in ascending getOrder() value. Because it is a raw Comparator, any element that
 * is not a MenuCard throws ClassCastException.
 */
package com.calnenia.postflopplus.ui.menu;

import java.util.Comparator;

public class MenuCardOrderComparator implements Comparator {
    @Override
    public final int compare(Object menuCard1, Object menuCard2) {
        return Integer.valueOf(((MenuCard)menuCard1).getOrder()).compareTo(((MenuCard)menuCard2).getOrder());
    }
}
