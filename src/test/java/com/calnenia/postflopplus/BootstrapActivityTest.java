package com.calnenia.postflopplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calnenia.postflopplus.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's splash starts the bootstrap service, then opens the home screen and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class BootstrapActivityTest {

    @Test
    public void splashOpensHomeAfterStartingTheBootstrapService() throws InterruptedException {
        BootstrapActivity activity = Robolectric.buildActivity(BootstrapActivity.class).setup().get();
        assertEquals(BootstrapService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        Intent next = null;
        // the splash thread posts the hand-over to home after about 1.5 s
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
