/*
 * Renders a single-width subheading card whose only content is a title string resource chosen by
 * the caller; its place among the menu cards comes from an integer resource.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class MainMenuSubHeadingRenderer implements MenuCardRenderer {

    private final int titleResourceId;
    private int order;

    public MainMenuSubHeadingRenderer(Activity activity, int titleResourceId, int orderResourceId) {
        // Only the id is stored and it is applied when render runs, so one class serves every
        // subheading.
        this.titleResourceId = titleResourceId;
        this.order = activity.getResources().getInteger(orderResourceId);
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_screen_subheading_card;
    }

    @Override
    public void render(View view) {
        TextView titleResourceIdView = (TextView) view.findViewById(R.id.titleResourceId);
        // setText with an int loads it as a string resource.
        titleResourceIdView.setText(titleResourceId);
    }
}
