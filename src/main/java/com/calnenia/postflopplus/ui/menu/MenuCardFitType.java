/*
 * Row shapes for menu cards. Each value pairs a row layout resource with how many cards share that
 * row: one for SINGLE, two for DOUBLE, three for TRIPLE.
 */
package com.calnenia.postflopplus.ui.menu;

import com.calnenia.postflopplus.R;

public enum MenuCardFitType {
    SINGLE(R.layout.menu_full_row, 1), DOUBLE(R.layout.menu_double_row, 2), TRIPLE(R.layout.menu_row, 3);

    private int layoutResourceId;
    private int countOfCellsPerRow;

    MenuCardFitType(int layoutResourceId, int countOfCellsPerRow) {
        this.layoutResourceId = layoutResourceId;
        this.countOfCellsPerRow = countOfCellsPerRow;
    }

    public int getCountOfCellsPerRow() {
        return countOfCellsPerRow;
    }

    public int getLayoutResourceId() {
        return layoutResourceId;
    }
}
