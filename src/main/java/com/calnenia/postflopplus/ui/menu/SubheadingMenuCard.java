/*
 * Title-only home-menu card. It keeps a string resource id for the heading, resolves its order
 * from an integer resource when constructed, and sets the heading text when bound.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class SubheadingMenuCard implements MenuCard {

    private final int titleResourceId;
    private int order;

    public SubheadingMenuCard(Activity activity, int titleResourceId, int order) {
        // A string resource id, later passed to TextView.setText(int), which resolves it; it is
        // not literal text.
        this.titleResourceId = titleResourceId;
        this.order = activity.getResources().getInteger(order);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_screen_subheading_card;
    }

    @Override
    public final void bindView(View view) {
        TextView title = (TextView) view.findViewById(R.id.titleResourceId);
        title.setText(titleResourceId);
    }

    @Override
    public int getOrder() {
        return order;
    }


    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }
}
