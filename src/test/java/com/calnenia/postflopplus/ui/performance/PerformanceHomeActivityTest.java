package com.calnenia.postflopplus.ui.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.pastgames.PastGamesActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * For a free user the performance screen loads its ALL page with locked stat cards, which lead
 * to the upgrade offer; the past games button opens the past games.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceHomeActivityTest {

    @Test
    public void freeUserStatCardsAreLockedBehindTheUpgradeOffer() throws Exception {
        PerformanceHomeActivity activity = Robolectric.buildActivity(PerformanceHomeActivity.class).setup().get();
        View content = activity.findViewById(R.id.all_content_data_container);
        for (int i = 0; i < 200 && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount() >= 1);
        ViewGroup cards = activity.findViewById(R.id.all_spots_container);
        View firstCard = cards.getChildAt(0);
        ViewGroup lines = firstCard.findViewById(R.id.horizontal_lines_container);
        assertEquals(1, lines.getChildCount());
        lines.getChildAt(0).performClick();
        assertEquals(UpgradePropositionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.view_past_games_button).performClick();
        assertEquals(PastGamesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
