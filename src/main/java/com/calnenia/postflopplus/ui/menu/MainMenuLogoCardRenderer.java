/*
 * Renders a single-width logo card that hides a shortcut: taps are counted, and a long press after
 * at least two taps opens EqEvDisplayActivity through its stub intent. The tap counter lives in
 * the renderer instance, so the count persists across renders of that instance.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.trainme.gto.eqev.EqEvDisplayActivity;

public class MainMenuLogoCardRenderer implements MenuCardRenderer {

    /**
     * Counts taps since this renderer was created; nothing here resets it, so once it reaches 2
     * every later long press opens the screen.
     */
    private int pressedSecret = 0;

    private int order;
    private Activity activity;

    public MainMenuLogoCardRenderer(Activity activity, int order) {
        this.activity = activity;
        // Unlike the other renderers, order is stored as passed with no getInteger lookup, so
        // callers supply the position itself rather than a resource id.
        this.order = order;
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
    public void render(View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressedSecret++;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Two or more prior taps open the screen and return true to consume the event,
                // e.g. tap, tap, long press opens it; with tap then long press the count is 1, so
                // false is returned and the view handles the long press normally.
                if (pressedSecret >= 2) {
                    activity.startActivity(EqEvDisplayActivity.newStubIntent(activity));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_logo_card;
    }
}
