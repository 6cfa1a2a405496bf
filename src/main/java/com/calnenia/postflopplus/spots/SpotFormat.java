/*
 * Game formats shown as tabbed pages, each with a priority order, short and full labels, a table
 * colour hex string and a flag for showing table size. getAllOrdered sorts by priorityOrder
 * instead of declaration order. getLabel, required by SpotFormatTabbedPageLabel, returns the full
 * label in upper case.
 */
package com.calnenia.postflopplus.spots;

import com.calnenia.postflopplus.ui.spot.SpotFormatTabbedPageLabel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public enum SpotFormat implements SpotFormatTabbedPageLabel {

    MTT(0, "MTT", "MTT", "#5bb17a", false),
    CASH(1, "Cash", "Cash", "#FF4081", false),
    SPIN_AND_GO(2, "Spins", "Spins", "#7C4DFF", true),
    HEADS_UP(3, "HU", "Heads Up", "#EB6136", false),
    ;

    /**
     * Copies values() into a mutable ArrayList and sorts it ascending by priorityOrder: MTT 0,
     * CASH 1, SPIN_AND_GO 2, HEADS_UP 3. Collections.sort is stable, so equal priorities keep
     * declaration order.
     */
    public static List<SpotFormat> getAllOrdered() {
        List<SpotFormat> spotFormatsPriority = new ArrayList<>(Arrays.asList(SpotFormat.values()));
        Collections.sort(spotFormatsPriority, new Comparator<SpotFormat>() {
            @Override
            public int compare(SpotFormat lhs, SpotFormat rhs) {
                return Integer.compare(lhs.priorityOrder, rhs.priorityOrder);
            }
        });
        return spotFormatsPriority;
    }

    private int priorityOrder;
    private final String shortLabel;
    private final String fullLabel;
    /**
     * Colour in #RRGGBB form used for the table.
     */
    private String tableHexColorString;
    /**
     * Only SPIN_AND_GO sets this to true.
     */
    private final boolean showTablesize;

    SpotFormat(int priorityOrder, String shortLabel, String fullLabel, String tableHexColorString, boolean showTablesize) {
        this.priorityOrder = priorityOrder;
        this.shortLabel = shortLabel;
        this.fullLabel = fullLabel;
        this.tableHexColorString = tableHexColorString;
        this.showTablesize = showTablesize;
    }

    public boolean isShowTablesize() {
        return showTablesize;
    }

    public String getTableHexColorString() {
        return tableHexColorString;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public String getFullLabel() {
        return fullLabel;
    }

    public int getPriorityOrder() {
        return priorityOrder;
    }

    @Override
    public String getLabel() {
        // HEADS_UP yields "HEADS UP" and CASH yields "CASH".
        return getFullLabel().toUpperCase();
    }
}
