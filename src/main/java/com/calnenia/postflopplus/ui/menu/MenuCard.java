/*
 * Contract for menu cards: row fit, sort key, layout and view binding.
 */
package com.calnenia.postflopplus.ui.menu;

import android.view.View;

public interface MenuCard {

    void bindView(View view);
    MenuCardFitType getMenuCardFitType();
    int getOrder();
    int getLayoutResourceId();

}
