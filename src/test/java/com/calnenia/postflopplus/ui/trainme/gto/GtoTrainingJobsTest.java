package com.calnenia.postflopplus.ui.trainme.gto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * GTO training jobs run end to end against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GtoTrainingJobsTest {

    private final StubServer server = new StubServer();

    @Before
    public void start() throws IOException {
        server.start(0);
        new TrainingHistoryRepository(RuntimeEnvironment.getApplication()).getCount();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void trainASpotToTheSummary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GtoTrainingActivity.class)
                .putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<>(Arrays.asList("cash-srp-btn-vs-bb")));
        GtoTrainingActivity activity = Robolectric.buildActivity(GtoTrainingActivity.class, intent).setup().get();
        View options = activity.findViewById(R.id.option_buttons_container);
        View popup = activity.findViewById(R.id.trainMe_result_popup);
        waitFor(() -> options.getVisibility() == View.VISIBLE);
        int choices = 0;
        while (popup.getVisibility() != View.VISIBLE) {
            waitFor(() -> options.getVisibility() == View.VISIBLE && activity.getOptionButtons().get(0).hasOnClickListeners() || popup.getVisibility() == View.VISIBLE);
            if (popup.getVisibility() == View.VISIBLE) {
                break;
            }
            System.out.println("choice " + ((TextView) activity.getOptionButtons().get(0).findViewById(R.id.training_available_action_button_action_label)).getText());
            activity.getOptionButtons().get(0).performClick();
            choices++;
            waitFor(() -> !activity.getOptionButtons().get(0).hasOnClickListeners() || popup.getVisibility() == View.VISIBLE);
        }
        System.out.println("choices " + choices + " " + ((TextView) activity.findViewById(R.id.training_gto_result_feedback_one_word_summary)).getText());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
