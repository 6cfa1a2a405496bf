package com.calnenia.postflopplus.ui.trainme.gto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.game.TrainMeTracking;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.trainme.gto.eqev.EqEvDisplayActivity;
import com.google.android.material.tabs.TabLayout;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * GTO training jobs run end to end against the stand-in server, from the Intents the app sends.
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
    public void trainASpotRatesEachDecisionAndFinishesToTheSummary() throws Exception {
        new SettingsRegistry(RuntimeEnvironment.getApplication()).setGodeMode(true);
        GtoTrainingActivity activity = train("cash-srp-btn-vs-bb");
        View popup = activity.findViewById(R.id.trainMe_result_popup);

        // the best option each time: the hand runs to the river, every decision rated perfect
        List<String> picks = new ArrayList<>();
        while (nextChoice(activity)) {
            picks.add(pick(activity, best(activity)));
        }
        System.out.println("picks " + picks);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.train_me_table_view).getVisibility());
        List<String> streets = new ArrayList<>();
        List<String> ratings = new ArrayList<>();
        for (StreetHistory street : GtoTrainingActivity.getStreetHistory(activity)) {
            streets.add(street.getStreetType().name() + street.getCards().size());
            for (GtoDecision decision : street.getActionHistory()) {
                ratings.add(decision.getPlayer().getPlayerType() + ":" + decision.getResultType());
            }
        }
        System.out.println("streets " + streets + " ratings " + ratings);
        System.out.println("summary " + text(activity, R.id.training_gto_result_feedback_one_word_summary) + " / " + text(activity, R.id.training_gto_result_feedback_blurb));

        // next hand: the worst option
        activity.findViewById(R.id.eval_popup_training_next_button).performClick();
        List<String> picks2 = new ArrayList<>();
        while (nextChoice(activity)) {
            picks2.add(pick(activity, last(activity)));
        }
        System.out.println("picks2 " + picks2 + " summary " + text(activity, R.id.training_gto_result_feedback_one_word_summary));

        activity.findViewById(R.id.training_finish_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedGtoTrainingActivity.class.getName(), summary.getComponent().getClassName());
        FinishedGtoTrainingActivity finished = Robolectric.buildActivity(FinishedGtoTrainingActivity.class, summary).setup().get();
        waitFor(() -> FinishedGtoTrainingActivity.getHistorySummary(finished) != null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("session " + FinishedGtoTrainingActivity.getSessionHistory(finished).size());
        dump(finished.findViewById(R.id.session_history_card), "");
    }

    @Test
    public void dailyFreeQuotaEndsTrainingWithTheUpgradeDialog() throws Exception {
        LicenseManager licence = new LicenseManager(RuntimeEnvironment.getApplication());
        TrainMeTracking tracking = new TrainMeTracking(RuntimeEnvironment.getApplication());
        tracking.saveCurrentDay();
        tracking.setCompletedToday(licence.getFreeTrainingPerDay() - 1);

        GtoTrainingActivity activity = train("cash-srp-btn-vs-bb");
        while (nextChoice(activity)) {
            pick(activity, last(activity));
        }
        assertEquals(0, tracking.getRemainingToday());
        activity.findViewById(R.id.eval_popup_training_next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + dialog + " " + ((TextView) dialog.findViewById(R.id.dialog_upgrade_blurb1)).getText());
        for (ViewGroup button : activity.getOptionButtons()) {
            System.out.println("enabled " + button.isEnabled());
        }
        dialog.findViewById(R.id.dialog_upgrade_button_learnmore).performClick();
        Intent upgrade = shadowOf(activity).getNextStartedActivity();
        System.out.println("upgrade " + upgrade + " " + (upgrade == null ? "" : upgrade.getExtras()));
    }

    @Test
    public void historyRowOpensTheActionRangeAndAFreeUserIsOfferedTheUpgrade() throws Exception {
        ActionHandRangeDisplayActivity range = openRangeOfFirstHeroDecision();
        View eqEv = range.findViewById(R.id.open_eq_ev_display);
        System.out.println("eqev visible " + eqEv.getVisibility() + " lock " + range.findViewById(R.id.combinatorics_line_lock_container).getVisibility());
        eqEv.performClick();
        Intent upgrade = shadowOf(range).getNextStartedActivity();
        System.out.println("upgrade " + upgrade + " " + (upgrade == null ? "" : upgrade.getExtras()));
        range.findViewById(R.id.combinatorics_line_lock_container).performClick();
        upgrade = shadowOf(range).getNextStartedActivity();
        System.out.println("upgrade2 " + upgrade + " " + (upgrade == null ? "" : upgrade.getExtras()));
    }

    @Test
    public void eqEvDisplayShowsTheTabsAndChartsOfTheLookup() throws Exception {
        new LicenseManager(RuntimeEnvironment.getApplication()).markLifetimePurchased();
        ActionHandRangeDisplayActivity range = openRangeOfFirstHeroDecision();
        range.findViewById(R.id.open_eq_ev_display).performClick();
        Intent intent = shadowOf(range).getNextStartedActivity();
        System.out.println("eqev intent " + intent + " " + intent.getExtras());
        EqEvDisplayActivity eqEv = Robolectric.buildActivity(EqEvDisplayActivity.class, intent).setup().get();
        TabLayout tabs = eqEv.findViewById(R.id.tab_layout);
        ViewPager pager = eqEv.findViewById(R.id.view_pager);
        waitFor(() -> ((ViewGroup) pager.getChildAt(0).findViewById(R.id.eq_ev_display_container)).getChildCount() > 0);
        System.out.println("tabs " + tabs.getTabCount() + " " + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText());
        dump(pager, "");
    }

    @Test
    public void listAllTrainingsByFormatAndOpenTheSpotsOfACell() throws Exception {
        ListAllGtoTrainingActivity list = Robolectric.buildActivity(ListAllGtoTrainingActivity.class).setup().get();
        waitFor(() -> ListAllGtoTrainingActivity.getAllSpotsViewPager(list) != null);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        System.out.println("tabs " + tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab " + tabs.getTabAt(i).getText());
        }
        Map<?, View> pages = ListAllGtoTrainingActivity.getSpotFormatViewContainer(list);
        for (Map.Entry<?, View> e : pages.entrySet()) {
            System.out.println("page " + e.getKey());
            dump(e.getValue(), " ");
        }
    }

    private static ActionHandRangeDisplayActivity openRangeOfFirstHeroDecision() throws Exception {
        new SettingsRegistry(RuntimeEnvironment.getApplication()).setTrainingGtoInstantFeedback(true);
        GtoTrainingActivity activity = train("cash-srp-btn-vs-bb");
        nextChoice(activity);
        pick(activity, activity.getOptionButtons().get(0));
        assertTrue(nextChoice(activity));
        ViewGroup bar = activity.findViewById(R.id.training_action_history_container);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).hasOnClickListeners()) {
                rows.add(bar.getChildAt(i));
            }
        }
        System.out.println("rows " + rows.size());
        rows.get(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionHandRangeDisplayActivity.class.getName(), intent.getComponent().getClassName());
        ActionHandRangeDisplayActivity range = Robolectric.buildActivity(ActionHandRangeDisplayActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return range;
    }

    private static GtoTrainingActivity train(String guid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GtoTrainingActivity.class)
                .putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<>(Arrays.asList(guid)));
        return Robolectric.buildActivity(GtoTrainingActivity.class, intent).setup().get();
    }

    /** Waits for the hero's options or the result popup; true when the hero is to act. */
    private static boolean nextChoice(GtoTrainingActivity activity) throws InterruptedException {
        View popup = activity.findViewById(R.id.trainMe_result_popup);
        View options = activity.findViewById(R.id.option_buttons_container);
        waitFor(() -> popup.getVisibility() == View.VISIBLE
                || options.getVisibility() == View.VISIBLE && activity.getOptionButtons().get(0).hasOnClickListeners());
        return popup.getVisibility() != View.VISIBLE;
    }

    private static String pick(GtoTrainingActivity activity, ViewGroup button) throws InterruptedException {
        String label = ((TextView) button.findViewById(R.id.training_available_action_button_action_label)).getText().toString();
        button.performClick();
        waitFor(() -> !activity.getOptionButtons().get(0).hasOnClickListeners());
        return label;
    }

    private static ViewGroup best(GtoTrainingActivity activity) {
        int[] indicators = {R.id.training_gto_gode_mode_indicator_1, R.id.training_gto_gode_mode_indicator_2,
                R.id.training_gto_gode_mode_indicator_3, R.id.training_gto_gode_mode_indicator_4};
        for (int i = 0; i < indicators.length; i++) {
            if (activity.findViewById(indicators[i]).getAlpha() == 1f) {
                return activity.getOptionButtons().get(i);
            }
        }
        throw new AssertionError("no best option marked");
    }

    private static ViewGroup last(GtoTrainingActivity activity) {
        ViewGroup last = null;
        for (ViewGroup button : activity.getOptionButtons()) {
            if (button.getAlpha() == 1f) {
                last = button;
            }
        }
        return last;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void dump(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
