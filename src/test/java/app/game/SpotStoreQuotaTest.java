package app.game;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calnenia.postflopplus.billing.LicenseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The free daily quota: free trainings per day less those done today, never below zero, and a
 * stored day other than today counts as nothing done.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotStoreQuotaTest {

    @Test
    public void remainingTodayCountsDownStopsAtZeroAndResetsOnNewDay() {
        Context context = RuntimeEnvironment.getApplication();
        LicenseManager licenseManager = new LicenseManager(context);
        licenseManager.setFreeTrainingPerDay(5);
        licenseManager.setMinimumFreeTrainingPerDay(5);

        SpotStore store = new SpotStore(context);
        store.saveCurrentDay();
        store.setCompletedToday(3);
        assertEquals(2, store.getRemainingToday());

        store.setCompletedToday(100);
        assertEquals(0, store.getRemainingToday());

        store.getPreferences().edit().putString("CURRENT_DAY", "20000101").commit();
        assertEquals(5, store.getRemainingToday());
    }
}
