/*
 * Shows a home-menu card with an upgrade panel for users without an upgrade, filled with the count
 * from SpotStore.getRemainingToday(), and hides the panel for upgraded users. The constructor
 * resolves the card's order from an integer resource and creates one LicenseManager. bindView
 * checks that license again on each bind, so the panel follows the current license state. A tap on
 * the panel goes to ProfileUpgradeCardClickListener, which reaches this card's activity through
 * the static getActivity accessor.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.game.SpotStore;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.sound.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfileMenuCard implements MenuCard {
    private Activity activity;
    private final LicenseManager licenseRegistry;
    private int order;

    /**
     * Built once when the class loads. Each entry is a code point turned into a String by
     * Character.toChars, which yields two chars for code points above U+FFFF. The list is wrapped
     * in an ArrayList, so it can be resized, unlike the fixed-size view that Arrays.asList
     * returns.
     */
    private static final List<String> EMOJIS_FOR_MEMBERSHIP;

    static {
        EMOJIS_FOR_MEMBERSHIP = new ArrayList<>(Arrays.asList(
                new String(Character.toChars(0x1F601)),
                new String(Character.toChars(0x1F929)),
                new String(Character.toChars(0x1F973)),
                new String(Character.toChars(0x1F60E)),
                new String(Character.toChars(0x1F4AF)),
                new String(Character.toChars(0x1F4A5)),
                new String(Character.toChars(0x1F4AB)),
                new String(Character.toChars(0x1F91F)),
                new String(Character.toChars(0x1F44A)),
                new String(Character.toChars(0x1F44F)),
                new String(Character.toChars(0x1F64F)),
                new String(Character.toChars(0x1F37F)),
                new String(Character.toChars(0x1F57A)),
                new String(Character.toChars(0x1F37B)),
                new String(Character.toChars(0x1F37E)),
                new String(Character.toChars(0x2B50)),
                new String(Character.toChars(0x1F31F)),
                new String(Character.toChars(0x26A1)),
                new String(Character.toChars(0x1F525)),
                new String(Character.toChars(0x1F525)),
                new String(Character.toChars(0x1F389)),
                new String(Character.toChars(0x1F38A)),
                new String(Character.toChars(0x1F9E8)),
                new String(Character.toChars(0x1F396)),
                new String(Character.toChars(0x1F3C6)),
                new String(Character.toChars(0x1F3C5)),
                new String(Character.toChars(0x1F947)),
                new String(Character.toChars(0x1F4B0)),
                new String(Character.toChars(0x1F4B5)),
                new String(Character.toChars(0x1F4B8)),
                new String(Character.toChars(0x1F389))
        ));
    }

    private SoundPoolPlayer soundPoolPlayer;

    public ProfileMenuCard(Activity activity, int order, SoundPoolPlayer soundPoolPlayer) {
        this.activity = activity;
        this.soundPoolPlayer = soundPoolPlayer;
        // The order argument is the id of an integer resource, not the order itself; getInteger
        // throws Resources.NotFoundException if no integer resource has that id.
        this.order = activity.getResources().getInteger(order);
        // Created once per card and reused by every later bindView call.
        this.licenseRegistry = new LicenseManager(activity);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_profile_screen_card;
    }

    @Override
    public final void bindView(View view) {
        View upgradeCardView = view.findViewById(R.id.upgrade_card_view);
        upgradeCardView.setOnClickListener(new ProfileUpgradeCardClickListener(this));
        // The panel is made visible before the license check, so a view hidden by an earlier bind
        // is shown again if the license no longer reads as upgraded.
        upgradeCardView.setVisibility(View.VISIBLE);

        if (licenseRegistry.isUpgraded()) {
            upgradeCardView.setVisibility(View.GONE);
        } else {
            // The counter is filled only in the non-upgraded branch, from a new SpotStore on each
            // bind.
            TextView textView = (TextView) view.findViewById(R.id.profile_card_remaining_today_value);
            textView.setText(String.valueOf(new SpotStore(activity).getRemainingToday()));
        }
    }

    @Override
    public int getOrder() {
        return order;
    }


    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }

    /**
     * Static accessor used by ProfileUpgradeCardClickListener to read the private activity field.
     */
    public static Activity getActivity(ProfileMenuCard profileMenuCard) {
        return profileMenuCard.activity;
    }
}
