/*
 * Takes a screenshot of a freshly set-up activity and checks where the file lands and what it
 * contains. The file must be in a "bugs" folder under the external cache directory, with a .jpg
 * name and JPEG content. Native graphics mode is set on the class so the window is rendered to
 * real pixels.
 */
package com.calnenia.postflopplus.util.bugs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** A bug report attaches a JPEG of the screen, saved where the file provider serves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotServiceTest {

    @Test
    public void screenshotIsAJpegOfTheWindowInTheBugsFolder() throws IOException {
        // External storage is marked as mounted before the activity is built, so that
        // getExternalCacheDir gives a directory to compare with.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        File file = new ScreenshotService(activity).takeScreenshot();

        assertNotNull(file);
        assertEquals(new File(activity.getExternalCacheDir(), "bugs"), file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        byte[] start = Arrays.copyOf(Files.readAllBytes(file.toPath()), 2);
        // JPEG data begins with the start-of-image marker FF D8, so the first two bytes prove the
        // content and not just the name.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, start);
    }
}
