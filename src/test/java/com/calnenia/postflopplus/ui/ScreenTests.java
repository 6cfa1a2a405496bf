package com.calnenia.postflopplus.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * What the screen tests share: the stand-in back end as a rule, waiting on the main looper, the
 * texts of views, and playing a hand on the training screen.
 */
public final class ScreenTests {

    private ScreenTests() {
    }

    /**
     * Starts the stand-in back end before each test and opens the database first, as at start-up
     * (its first migration gives the app a user id); stops the back end after the test.
     */
    public static ExternalResource backEnd(StubServer server) {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                server.start(0);
                new TrainingHistoryRepository(RuntimeEnvironment.getApplication()).getCount();
            }

            @Override
            protected void after() {
                server.stop();
                // some tests point the app at a dead port; a started training that no test built keeps its spot
                System.clearProperty(StubServer.SERVER_PROPERTY);
                GtoTrainingActivity.preLoadedQuickstartSpot = null;
                StandInStore.clear();
            }
        };
    }

    /** An upgraded user: a lifetime purchase that the billing stand-in holds (tests only) and the app has recorded. */
    public static void upgrade() throws Exception {
        StandInStore.own(BillingClient.ProductType.INAPP, new Purchase(
                "{\"productId\":\"com.calnenia.postflopplus.iap.lifetime\",\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":true}", "sig"));
        new LicenseManager(RuntimeEnvironment.getApplication()).markLifetimePurchased();
    }

    /** Runs the main looper until the condition holds, for up to 10 s; fails if it never does. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The non-blank texts of a view tree, each followed by "|". */
    public static String texts(View view) {
        return texts(view, false);
    }

    /** The same, leaving out the views that are not VISIBLE and all they hold. */
    public static String shownTexts(View view) {
        return texts(view, true);
    }

    private static String texts(View view, boolean shownOnly) {
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i), shownOnly));
            }
        }
        return out.toString();
    }

    /**
     * Plays one hand of the spot on the training screen, which saves it; best takes the god-mode
     * pick, else the last option. Returns the hero's cards.
     */
    public static String play(String spot, boolean best) throws InterruptedException {
        new SettingsRegistry(RuntimeEnvironment.getApplication()).setGodeMode(best);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GtoTrainingActivity.class)
                .putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<>(Arrays.asList(spot)));
        GtoTrainingActivity training = Robolectric.buildActivity(GtoTrainingActivity.class, intent).setup().get();
        playToTheEnd(training, best ? ScreenTests::best : ScreenTests::last);
        return hand(training);
    }

    /** Plays the training screen's hand to its end, taking the last option each time. */
    public static void playToTheEnd(GtoTrainingActivity training) throws InterruptedException {
        playToTheEnd(training, ScreenTests::last);
    }

    /** Plays the training screen's hand to its end, taking the chosen option each time. */
    public static void playToTheEnd(GtoTrainingActivity training, Function<GtoTrainingActivity, ViewGroup> choice) throws InterruptedException {
        while (nextChoice(training)) {
            pick(training, choice.apply(training));
        }
    }

    /** Waits for the hero's options or the result popup; true when the hero is to act. */
    public static boolean nextChoice(GtoTrainingActivity training) throws InterruptedException {
        View popup = training.findViewById(R.id.trainMe_result_popup);
        View options = training.findViewById(R.id.option_buttons_container);
        waitFor(() -> popup.getVisibility() == View.VISIBLE
                || options.getVisibility() == View.VISIBLE && training.getOptionButtons().get(0).hasOnClickListeners());
        return popup.getVisibility() != View.VISIBLE;
    }

    /** Taps the option and waits for the options to be taken away; returns its label. */
    public static String pick(GtoTrainingActivity training, ViewGroup button) throws InterruptedException {
        String label = ((TextView) button.findViewById(R.id.training_available_action_button_action_label)).getText().toString();
        button.performClick();
        waitFor(() -> !training.getOptionButtons().get(0).hasOnClickListeners());
        return label;
    }

    /** The option the god-mode indicator marks as best. */
    public static ViewGroup best(GtoTrainingActivity training) {
        int[] indicators = {R.id.training_gto_gode_mode_indicator_1, R.id.training_gto_gode_mode_indicator_2,
                R.id.training_gto_gode_mode_indicator_3, R.id.training_gto_gode_mode_indicator_4};
        for (int i = 0; i < indicators.length; i++) {
            if (training.findViewById(indicators[i]).getAlpha() == 1f) {
                return training.getOptionButtons().get(i);
            }
        }
        throw new AssertionError("no best option marked");
    }

    /** The last option offered. */
    public static ViewGroup last(GtoTrainingActivity training) {
        ViewGroup last = null;
        for (ViewGroup button : training.getOptionButtons()) {
            if (button.getAlpha() == 1f) {
                last = button;
            }
        }
        return last;
    }

    /** The hero's cards, e.g. "AhKd". */
    public static String hand(GtoTrainingActivity training) {
        return GtoTrainingActivity.getSpotMetadata(training).getHero().getCard1().toShortString()
                + GtoTrainingActivity.getSpotMetadata(training).getHero().getCard2().toShortString();
    }
}
