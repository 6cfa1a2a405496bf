package com.calnenia.postflopplus.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.SpotStore;

/** The reinstall check: an install the back end has seen before loses today's free trainings. */
@RunWith(RobolectricTestRunner.class)
public class ReinstallCheckThreadTest {

    private final StubServer server = new StubServer();

    @Before
    public void startServer() throws Exception {
        server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void existingAnswerTakesTheServersTimeAndUsesUpTheDay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LicenseManager licenseManager = new LicenseManager(context);
        licenseManager.setTimeOfInstallation(5_000L);

        // first install: the back end answers NEW, nothing changes
        new ReinstallCheckThread(new ReinstallCheckMigration(), context, licenseManager).run();
        assertEquals(5_000L, licenseManager.getInstallationTime());
        assertNotEquals(0L, new SpotStore(context).getRemainingToday());

        // the same advertising id again: EXISTING with the first time
        new ReinstallCheckThread(new ReinstallCheckMigration(), context, licenseManager).run();
        assertNotEquals(5_000L, licenseManager.getInstallationTime());
        assertEquals(0L, new SpotStore(context).getRemainingToday());
    }
}
