/*
 * Renders a single-width discount card: a shuffled line of emoji, a promo blurb with the app name
 * filled in, a countdown driven by the injected UpdateHeavyDiscountTimer, and a tap that opens
 * UpgradePropositionActivity. The timer is supplied by the caller rather than created here, so its
 * lifecycle belongs to the caller and render only points it at this card's TextView. The emoji
 * list is static and shuffled in place, so all instances share one list whose order changes on
 * each render.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.util.UpdateHeavyDiscountTimer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainMenuHeavyDiscountsCardRenderer implements MenuCardRenderer {

    private int order;
    private Activity activity;

    /**
     * Supplied by the caller; render hands it the discount_timer TextView through startWithTimer
     * each time the card is rendered.
     */
    private UpdateHeavyDiscountTimer updateHeavyDiscountTimer;

    public MainMenuHeavyDiscountsCardRenderer(Activity activity, int order, UpdateHeavyDiscountTimer updateHeavyDiscountTimer) {
        this.activity = activity;
        this.updateHeavyDiscountTimer = updateHeavyDiscountTimer;
        this.order = activity.getResources().getInteger(order);
    }

    /**
     * Twelve code points, each listed twice, so every render prints 24 emoji. Wrapped in an
     * ArrayList because getRandomEmojiStringForDiscounts shuffles this shared static list
     * directly.
     */
    private static final List<String> EMOJIS_FOR_UPGRADE = new ArrayList<>(Arrays.asList(
            new String(Character.toChars(0x1F4B0)),
            new String(Character.toChars(0x1F4B5)),
            new String(Character.toChars(0x1F440)),
            new String(Character.toChars(0x1F4A5)),
            new String(Character.toChars(0x1F525)),
            new String(Character.toChars(0x1F381)),
            new String(Character.toChars(0x1F3C6)),
            new String(Character.toChars(0x2728)),
            new String(Character.toChars(0x1F680)),
            new String(Character.toChars(0x1F38A)),
            new String(Character.toChars(0x1F31F)),
            new String(Character.toChars(0x1F389)),
            new String(Character.toChars(0x1F440)),
            new String(Character.toChars(0x1F4A5)),
            new String(Character.toChars(0x1F525)),
            new String(Character.toChars(0x1F381)),
            new String(Character.toChars(0x1F3C6)),
            new String(Character.toChars(0x1F4B0)),
            new String(Character.toChars(0x1F4B5)),
            new String(Character.toChars(0x2728)),
            new String(Character.toChars(0x1F680)),
            new String(Character.toChars(0x1F38A)),
            new String(Character.toChars(0x1F31F)),
            new String(Character.toChars(0x1F389))
    ));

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
        TextView emojiTextView1 = view.findViewById(R.id.menu_upgrade_popup_emojis_1);
        // A new random order is drawn on each render, so the emoji line differs between renders.
        emojiTextView1.setText(getRandomEmojiStringForDiscounts());

        TextView upgradeTextPop = view.findViewById(R.id.menu_upgrade_popup_blurb);

        // Any {0} in the string resource is replaced by app_name; MessageFormat also treats single
        // quotes as escapes, so an apostrophe in that resource must be written twice to appear.
        String upgradeTextFound= MessageFormat.format(activity.getString(R.string.menu_upgrade_popup_discounts_blurb),
                activity.getString(R.string.app_name));
        upgradeTextPop.setText(upgradeTextFound);

        View discountTimerContainer = view.findViewById(R.id.discount_timer_container);
        TextView discountTimerTextView = view.findViewById(R.id.discount_timer);

        // The container is forced visible on every render, so a container hidden in the layout is
        // shown before the timer starts writing into discount_timer.
        discountTimerContainer.setVisibility(View.VISIBLE);
        updateHeavyDiscountTimer.startWithTimer(discountTimerTextView);

        View.OnClickListener onUpgradeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string DISCOUNT_TIMER is the second argument to launch; the profile card
                // passes HOME_PROFILE_GO_PRO, so the two entry points differ only in this value.
                UpgradePropositionActivity.launch(
                    activity, "DISCOUNT_TIMER");
            }
        };
        // The click target is menu_upgrade_card_container, not the root view, so taps outside that
        // container do nothing here.
        View upgradeCardView = view.findViewById(R.id.menu_upgrade_card_container);
        upgradeCardView.setOnClickListener(onUpgradeClickListener);
    }

    private String getRandomEmojiStringForDiscounts() {
        String joined = "";
        // Shuffles the static list itself, not a copy, so the next call starts from this order.
        // The result is each of the 24 entries followed by one space, trailing space included.
        Collections.shuffle(EMOJIS_FOR_UPGRADE);
        for (String emoji : EMOJIS_FOR_UPGRADE) {
            joined += (emoji + " ");
        }
        return joined;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_upgrade_card_discount;
    }
}
