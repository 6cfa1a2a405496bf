/*
 * A full-row upgrade card that rebuilds its content on each bind. It fills an emoji strip from a
 * shuffled static list and formats a blurb with the app name. It then shows the timer container
 * and hands the timer TextView to the HeavyDiscountTimer supplied by the caller. Taps on
 * menu_upgrade_card_container go to UpgradeCardClickListener, which launches the upgrade screen
 * from this card's activity.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.HeavyDiscountTimer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UpgradeDiscountCard implements MenuCard {

    /**
     * 24 entries built with Character.toChars, which yields a surrogate pair for code points above
     * 0xFFFF and a single char for 0x2728. The twelve symbols each appear twice, so the strip
     * shows 24 emoji.
     */
    private static final List<String> EMOJIS_FOR_UPGRADE = new ArrayList<>(Arrays.asList(
            new String(Character.toChars(0x1F4B0)), // moneybag
            new String(Character.toChars(0x1F4B5)), // dollar
            new String(Character.toChars(0x1F440)), // eyes
            new String(Character.toChars(0x1F4A5)), // boom
            new String(Character.toChars(0x1F525)), // fire
            new String(Character.toChars(0x1F381)), // gift
            new String(Character.toChars(0x1F3C6)), // trophy
            new String(Character.toChars(0x2728)), // sparkles
            new String(Character.toChars(0x1F680)), // rocket
            new String(Character.toChars(0x1F38A)), // confetti ball
            new String(Character.toChars(0x1F31F)), // twinkle
            new String(Character.toChars(0x1F389)), // popper

            new String(Character.toChars(0x1F440)), // eyes
            new String(Character.toChars(0x1F4A5)), // boom
            new String(Character.toChars(0x1F525)), // fire
            new String(Character.toChars(0x1F381)), // gift
            new String(Character.toChars(0x1F3C6)), // trophy
            new String(Character.toChars(0x1F4B0)), // moneybag
            new String(Character.toChars(0x1F4B5)), // dollar
            new String(Character.toChars(0x2728)), // sparkles
            new String(Character.toChars(0x1F680)), // rocket
            new String(Character.toChars(0x1F38A)), // confetti ball
            new String(Character.toChars(0x1F31F)), // twinkle
            new String(Character.toChars(0x1F389))  // popper
        ));

    private Activity activity;
    private HeavyDiscountTimer updateHeavyDiscountTimer;
    private int order;

    public UpgradeDiscountCard(Activity activity, int order, HeavyDiscountTimer updateHeavyDiscountTimer) {
        this.activity = activity;
        this.updateHeavyDiscountTimer = updateHeavyDiscountTimer;
        // order is an integer resource id, resolved once to the sort key.
        this.order = activity.getResources().getInteger(order);
    }

    public static Activity getActivity(UpgradeDiscountCard upgradeDiscountCard) {
        return upgradeDiscountCard.activity;
    }

    @Override
    public final void bindView(View view) {
        TextView emojisTextView = (TextView) view.findViewById(R.id.menu_upgrade_popup_emojis_1);
        // Shuffles the shared list in place
        List<String> shuffledEmojis = EMOJIS_FOR_UPGRADE;
        // The new order stays in the static list, so it carries over to later binds and to every
        // instance.
        Collections.shuffle(shuffledEmojis);
        // Each emoji is followed by one space, so two entries A and B give "A B " with a trailing
        // space.
        StringBuffer sb = new StringBuffer();
        for (String emoji : shuffledEmojis) {
            sb.append(emoji).append(' ');
        }
        emojisTextView.setText(sb.toString());

        TextView blurbTextView_1 = (TextView) view.findViewById(R.id.menu_upgrade_popup_blurb);
        // MessageFormat puts the app name into the blurb resource's first argument slot and treats
        // single quotes in that resource as quoting.
        blurbTextView_1.setText(MessageFormat.format(activity.getString(R.string.menu_upgrade_popup_discounts_blurb), activity.getString(R.string.app_name)));

        View discountTimerContainer = view.findViewById(R.id.discount_timer_container);
        final TextView discountTimerTextView = (TextView) view.findViewById(R.id.discount_timer);
        // The container is made visible on every bind before the timer starts, whatever visibility
        // the layout gives it.
        discountTimerContainer.setVisibility(View.VISIBLE);
        // startTimer receives the newly found TextView on each bind.
        updateHeavyDiscountTimer.startTimer(discountTimerTextView);

        // Only this container is clickable here, not the root view.
        view.findViewById(R.id.menu_upgrade_card_container).setOnClickListener(new UpgradeCardClickListener(this));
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
        return R.layout.menu_upgrade_card_discount;
    }

}
