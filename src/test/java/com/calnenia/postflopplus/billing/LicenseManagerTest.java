/*
 * Checks LicenseManager's view of an install. A fresh one is not upgraded, allows five free
 * trainings a day and has no heavy discount. With a minimum of two days, the heavy discount opens
 * on the boot-anchored clock. The second test fires the boot receiver before reading the
 * system-independent clock, and moves time with ShadowSystemClock.
 */
package com.calnenia.postflopplus.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.calnenia.postflopplus.util.SystemIndependentClock;
import com.calnenia.postflopplus.util.ValvirexPlusBootReceiver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallIsNotUpgradedAndHasTheDailyFreeTrainingQuota() {
        new LicenseRegistry(context).markInstalled();
        LicenseManager licenseManager = new LicenseManager(context);

        assertFalse(licenseManager.isUpgraded());
        assertEquals(5, licenseManager.getFreeTrainingPerDay());
        assertEquals(0, licenseManager.getDaysInstalled());
        assertFalse(licenseManager.getHeavyDiscountState().isEnabled());
    }

    @Test
    public void heavyDiscountOpensOnceTheMinimumDaysHavePassedOnTheBootClock() {
        new ValvirexPlusBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        LicenseManager licenseManager = new LicenseManager(context);
        // The installation time comes from the same clock the day count reads, so advancing the
        // shadow clock moves the count.
        licenseManager.setTimeOfInstallation(new SystemIndependentClock(context).getSystemIndependentTime());
        licenseManager.setMinimumDaysBeforeHeavyDiscount(2);

        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertEquals(1, licenseManager.getDaysInstalled());
        assertFalse(licenseManager.getHeavyDiscountState().isEnabled());

        // Now two days and three hours in: the discount opened at the two-day mark, 3 hours ago,
        // and 21 hours remain, so the window is 24 hours long.
        ShadowSystemClock.advanceBy(Duration.ofDays(1).plusHours(3));
        HeavyDiscountStatus status = licenseManager.getHeavyDiscountState();
        assertTrue(status.isEnabled());
        assertEquals(Duration.ofHours(21).toMillis(), status.getMillisRemaining());
    }
}
