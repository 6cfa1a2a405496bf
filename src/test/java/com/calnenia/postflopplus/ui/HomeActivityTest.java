package com.calnenia.postflopplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.WeeklyTrialActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Home for a new unpaid user: it offers the weekly trial, the drawer shows the upgrade entry, and
 * the first card is the quick challenge, which opens GTO training.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void newUnpaidUserGetsTheTrialOfferAndQuickChallengeFirst() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(WeeklyTrialActivity.class.getName()));
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.menu_upgrade_proposition).isVisible());

        ViewGroup firstRow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.menu_cards_container)).getChildAt(0);
        firstRow.findViewById(R.id.card_view).performClick();
        assertEquals(GtoTrainingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
