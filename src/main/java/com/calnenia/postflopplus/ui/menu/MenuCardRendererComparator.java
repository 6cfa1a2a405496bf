/*
 * Sorts menu card renderers by ascending getOrder(); equal orders compare as zero.
 */
package com.calnenia.postflopplus.ui.menu;

import java.util.Comparator;

public class MenuCardRendererComparator implements Comparator<MenuCardRenderer> {

    @Override
    public int compare(MenuCardRenderer o1, MenuCardRenderer o2) {
        return Integer.valueOf(o1.getOrder()).compareTo(o2.getOrder());
    }
}
