/*
 * Writes a bug report text attachment into a bugs folder of the app's external cache directory and
 * returns the file. It returns null when external storage is not mounted or writing fails.
 */
package com.calnenia.postflopplus.util.bugs;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class BugReportTextFileSaver {

  private final Activity activity;

  public BugReportTextFileSaver(Activity activity) {
    this.activity = activity;
  }

  public final File saveTextFile(final String name, final String content) {

    File result = null;

    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

      ValvirexPlusLogger.debug("Found media mounted. Continuing");

      try {

        File root = activity.getExternalCacheDir();
        File baseDir = new File(root, "/bugs");
        baseDir.mkdirs();

        String timestamp = String.valueOf(System.currentTimeMillis());
        // The millisecond timestamp keeps repeated saves under the same name apart, so the name
        // "log" gives log-<millis>.txt.
        File file = new File(baseDir, name + "-" + timestamp + ".txt");
        FileOutputStream writer = new FileOutputStream(file);

        String encoding = "UTF-8";
        Charset charset = Charset.forName(encoding);

        // Null content still produces an empty file.
        if (content != null) {
          writer.write(content.getBytes(charset != null ? charset : Charset.defaultCharset()));
        }

        writer.flush();
        writer.close();

        result = file;

      } catch (Throwable t) {
        // Any failure is printed and leaves result null, which callers treat as a failed save.
        t.printStackTrace();
      }
    } else {
      // No external storage thus we can't safely save a file.
      ValvirexPlusLogger.warn("No media mounted to screenshot to. Aborting now!");
    }

    return result;
  }
}
