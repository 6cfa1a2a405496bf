/*
 * Renders a single-width profile card that shows or hides an upgrade entry depending on
 * LicenseRegistry.isUpgraded. The upgrade view is wired to open UpgradePropositionActivity and
 * made visible first, then hidden for upgraded users; for others the card also shows how many
 * training items remain today, read from a new TrainMeTrackingRegistry on each render. The license
 * registry is created once in the constructor, while the remaining count is fetched every time
 * render runs.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseRegistry;
import com.calnenia.postflopplus.sound.SoundPoolPlayer;
import com.calnenia.postflopplus.training.TrainMeTrackingRegistry;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainMenuProfileCardRenderer implements MenuCardRenderer {

    private int order;
    private Activity activity;

    private SoundPoolPlayer soundPoolPlayer;
    private final LicenseRegistry licenseRegistry;

    public MainMenuProfileCardRenderer(Activity activity, int order, SoundPoolPlayer soundPoolPlayer) {
        this.activity = activity;
        this.soundPoolPlayer = soundPoolPlayer;

        // order is an integer resource id resolved here to the actual menu position.
        this.order = activity.getResources().getInteger(order);
        this.licenseRegistry = new LicenseRegistry(activity);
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

        // upgrade_card_view is both the tap target and the element whose visibility follows the
        // license state.
        View upgradeView = view.findViewById(R.id.upgrade_card_view);

        View.OnClickListener onUpgradeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HOME_PROFILE_GO_PRO is the value passed to launch from this card; the discount
                // card passes DISCOUNT_TIMER instead.
                UpgradePropositionActivity.launch(
                        activity, "HOME_PROFILE_GO_PRO");
            }
        };
        upgradeView.setOnClickListener(onUpgradeClickListener);
        // Setting VISIBLE before the license check means each render decides visibility afresh
        // instead of keeping whatever state the view already had.
        upgradeView.setVisibility(View.VISIBLE);

        // isUpgraded is queried on every render, so a license change shows up the next time the
        // card is rendered.
        if (licenseRegistry.isUpgraded()) {
            upgradeView.setVisibility(View.GONE);
        }else {
            // Only non-upgraded users get the remaining-today value; for upgraded users this
            // TextView keeps whatever text the layout gave it.
            TextView remainingTodayView = view.findViewById(R.id.profile_card_remaining_today_value);
            // String.valueOf turns the count into text; an int handed directly to setText would be
            // treated as a string resource id instead.
            remainingTodayView.setText(String.valueOf(new TrainMeTrackingRegistry(activity).getRemainingToday()));
        }
    }

    /**
     * Thirty-one code points; two values appear twice each, so a joined string always holds 31
     * emoji with those two showing up twice.
     */
    private static final List<String> EMOJIS_FOR_MEMBERSHIP = new ArrayList<>(Arrays.asList(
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

    /**
     * Each call joins all 31 entries in random order, each followed by one space, so the result
     * ends with a trailing space.
     */
    private String getRandomEmojiStringForDiscounts() {
        String joined = "";
        // Copies the static list before shuffling so the shared constant keeps its order across
        // calls and instances, unlike the discount card, which shuffles its static list in place.
        List<String> emojis = new ArrayList<>(EMOJIS_FOR_MEMBERSHIP);
        Collections.shuffle(emojis);
        for (String emoji : emojis) {
            joined += (emoji + " ");
        }
        return joined;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_profile_screen_card;
    }
}
