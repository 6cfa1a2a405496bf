package com.calnenia.postflopplus.ui.spot;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.valvirex.spot.Spot;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.json.JsonHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened to start a spot, the detail screen pages detail, stats, hand history and leaderboard, and
 * hides the "go" button on the hand history and leaderboard pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotDetailActivityTest {

    @Test
    public void pagerHidesGoButtonOnHandHistory() {
        Spot spot = JsonHandler.parse(Spot.class, "{\"guid\":\"spot-1\",\"type\":\"SRP\",\"format\":\"MTT\",\"tablesize\":8,"
                + "\"playerOutOfPosition\":\"CO\",\"playerInPosition\":\"BTN\",\"preflopStartingStacksize\":25,\"pot\":5.5,"
                + "\"outOfPositionRange\":\"AA,KK,AKs\",\"inPositionRange\":\"AA,QQ\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpotDetailActivity.class)
                .putExtra(SpotDetailActivity.BUNDLE_AVAILABLE_SPOT, spot)
                .putExtra(SpotDetailActivity.BUNDLE_SCREEN_TYPE, DetailMode.DETAIL_STARTING);

        SpotDetailActivity activity = Robolectric.buildActivity(SpotDetailActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.performance_spot_detail_view_pager);
        View goButton = activity.findViewById(R.id.extended_fab_container);

        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("HAND HISTORY", pager.getAdapter().getPageTitle(2));
        assertEquals(View.VISIBLE, goButton.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, goButton.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, goButton.getVisibility());
    }
}
