package com.calnenia.postflopplus.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.valvirex.spot.SpotCatalog;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.json.JsonHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Picking a game format in the search filters trains on the spots of that format only.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSpotsActivityTest {

    @Test
    public void playTrainsOnTheSpotsOfTheChosenFormat() {
        SearchSpotsActivity activity = Robolectric.buildActivity(SearchSpotsActivity.class).setup().get();
        SpotCatalog catalog = JsonHandler.parse(SpotCatalog.class, "{\"spots\":["
                + "{\"guid\":\"mtt-1\",\"type\":\"SRP\",\"format\":\"MTT\",\"tablesize\":8,\"playerOutOfPosition\":\"CO\",\"playerInPosition\":\"BTN\",\"preflopStartingStacksize\":25,\"pot\":5.5},"
                + "{\"guid\":\"cash-1\",\"type\":\"SRP\",\"format\":\"CASH\",\"tablesize\":6,\"playerOutOfPosition\":\"CO\",\"playerInPosition\":\"BTN\",\"preflopStartingStacksize\":100,\"pot\":6.5}]}");
        new SpotsLoadedCallback(activity).onResult(catalog);

        // the format boxes hold MTT, then CASH
        activity.findViewById(R.id.game_format_option_2).findViewById(R.id.checkebox_bg).performClick();
        activity.findViewById(R.id.play_button).performClick();

        Intent training = shadowOf(activity).getNextStartedActivity();
        assertEquals(GtoTrainingActivity.class.getName(), training.getComponent().getClassName());
        assertEquals(Arrays.asList("cash-1"), training.getStringArrayListExtra("GtoTrainingActivity.BUNDLE_SPOT_GUIDS"));
    }
}
