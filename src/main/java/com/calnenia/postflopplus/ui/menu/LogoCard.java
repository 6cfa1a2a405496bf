/*
 * A full-row card with no content beyond its layout. LogoCardClickListener counts plain taps on
 * the root view. LogoCardLongClickListener reads that count to decide whether a long press opens a
 * hidden screen.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;

import com.calnenia.postflopplus.R;

public class LogoCard implements MenuCard {

    private Activity activity;
    /**
     * Tap count shared by both listeners through the static accessors. It starts at zero and lives
     * as long as this card instance, across rebinds.
     */
    private int pressedSecret = 0;
    private int order;

    public LogoCard(Activity activity, int order) {
        this.activity = activity;
        // The order is stored as passed, not resolved as an integer resource.
        this.order = order;
    }

    public static Activity getActivity(LogoCard logoCard) {
        return logoCard.activity;
    }

    public static int getPressedSecret(LogoCard logoCard) {
        return logoCard.pressedSecret;
    }

    public static void setPressedSecret(LogoCard logoCard, int pressedSecret) {
        logoCard.pressedSecret = pressedSecret;
    }

    @Override
    public final void bindView(View view) {
        view.setOnClickListener(new LogoCardClickListener(this));
        view.setOnLongClickListener(new LogoCardLongClickListener(this));
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_logo_card;
    }

}
