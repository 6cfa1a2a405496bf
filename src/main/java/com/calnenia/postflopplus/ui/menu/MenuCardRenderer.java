/*
 * Contract for a menu card: its sort order, its fit type, the layout to inflate, and how to bind
 * that inflated view.
 */
package com.calnenia.postflopplus.ui.menu;

import android.view.View;

public interface MenuCardRenderer {

    int getOrder();

    MenuCardFitType getMenuCardFitType();

    int getLayoutResourceId();

    void render(View view);
}
