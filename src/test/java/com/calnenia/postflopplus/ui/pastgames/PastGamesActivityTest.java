package com.calnenia.postflopplus.ui.pastgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.valvirex.spot.Spot;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedSpot;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.spot.DetailMode;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A free user's played spots: one tab per format, the most played first, rows after the second
 * locked behind the upgrade offer; an open row leads to the spot's past games.
 */
@RunWith(RobolectricTestRunner.class)
public class PastGamesActivityTest {

    private static PlayedSpot played(String guid, int games) throws Exception {
        Spot spot = JsonHandler.parse(Spot.class, "{\"guid\":\"" + guid + "\",\"type\":\"SRP\",\"format\":\"CASH\",\"tablesize\":6,"
                + "\"playerOutOfPosition\":\"BB\",\"playerInPosition\":\"BTN\",\"preflopStartingStacksize\":100,\"pot\":5.5}");
        return new PlayedSpot(spot, games);
    }

    @Test
    public void freeUserSeesTwoSpotsPerFormatAndOpensTheirPastGames() throws Exception {
        PastGamesActivity activity = Robolectric.buildActivity(PastGamesActivity.class).setup().get();
        List<PlayedSpot> spots = new ArrayList<>();
        spots.add(played("cash-1", 1));
        spots.add(played("cash-2", 7));
        spots.add(played("cash-3", 3));
        new PastGamesLoadCallback(activity).onResult(spots);
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        RecyclerView rows = activity.findViewById(R.id.all_spots_container);
        assertEquals(4, rows.getAdapter().getItemCount());

        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("7", ((android.widget.TextView) first.findViewById(R.id.performance_home_played_count_value)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.performance_home_spot_row_lock_container).getVisibility());
        first.findViewById(R.id.parent_train_me_card_start).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(DetailMode.PAST_GAMES, detail.getSerializableExtra(SpotDetailActivity.BUNDLE_SCREEN_TYPE));

        View locked = rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.performance_home_spot_row_lock_container);
        assertEquals(View.VISIBLE, locked.getVisibility());
        locked.performClick();
        assertEquals(UpgradePropositionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.fab).performClick();
        assertEquals(SearchPastGamesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
