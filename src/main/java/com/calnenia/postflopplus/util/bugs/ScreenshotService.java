package com.calnenia.postflopplus.util.bugs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

/**
 * Captures the activity's window as a JPEG for a bug report.
 */
public class ScreenshotService {

  private final Activity activity;

  public ScreenshotService(Activity activity) {
    this.activity = activity;
  }

  /**
   * Draws the decor view into a bitmap and saves it in the external cache bugs folder, which the
   * file provider exposes. Returns null when external storage is not mounted, the window has no
   * size yet, or any step throws.
   */
  public final File takeScreenshot() {

    File result = null;

    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

      try {

        View view = activity.getWindow().getDecorView();
        if (view.getWidth() > 0 && view.getHeight() > 0) {

          Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
          view.draw(new Canvas(bitmap));

          File baseDir = new File(activity.getExternalCacheDir(), "bugs");
          baseDir.mkdirs();

          File file = new File(baseDir, "screenshot-" + System.currentTimeMillis() + ".jpg");
          FileOutputStream out = new FileOutputStream(file);
          try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
          } finally {
            out.close();
          }
          bitmap.recycle();

          result = file;
        }

      } catch (Throwable t) {
        ValvirexPlusLogger.warn("Failed to take screenshot: " + t.getMessage());
      }
    } else {
      ValvirexPlusLogger.warn("No media mounted to screenshot to. Aborting now!");
    }

    return result;
  }
}
