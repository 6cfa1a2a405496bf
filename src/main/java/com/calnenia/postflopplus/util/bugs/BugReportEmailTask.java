/*
 * Composes and launches a bug report email. It gathers the screen size in dp, the contact
 * service's metadata, and the feature's label and metadata lines, then attaches the screenshot and
 * any extra text content saved as files. Every attachment becomes a FileProvider content Uri under
 * the same authority. A missing screenshot or a failed text save only drops that attachment with a
 * warning, so the email still opens.
 */
package com.calnenia.postflopplus.util.bugs;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.content.FileProvider;

import com.calnenia.postflopplus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import org.apache.commons.lang3.StringUtils;

/**
 * Used to pop open the email software so that the user can report a bug.
 */
public class BugReportEmailTask implements Runnable {

  final BugReportable bugReportable;
  final File screenshot;
  final BugReporter bugReporter;

  public BugReportEmailTask(BugReporter bugReporter, BugReportable bugReportable, File screenshot) {
    this.bugReporter = bugReporter;
    this.bugReportable = bugReportable;
    this.screenshot = screenshot;
  }

  @Override
  public final void run() {

    // Pixel size comes from the default display's metrics while density comes from the resources,
    // and both are written into the body.
    Display display = bugReporter.getActivity().getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    float logicalDensity = bugReporter.getActivity().getResources().getDisplayMetrics().density;

    // Pixels are divided by density and truncated to whole dp, so 1080 px at density 2.625 gives
    // 411 dp.
    int dpHeight = (int) (metrics.heightPixels / logicalDensity);
    int dpWidth = (int) (metrics.widthPixels / logicalDensity);

    ValvirexPlusLogger.info("For Bug reporting screen width/height is : [" + dpWidth + "/" + dpHeight + "]dp");

    Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
    emailIntent.setType("plain/text");

    String appName = bugReporter.getActivity().getString(R.string.app_name);

    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@company.example" });
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Bug Report for Android app " + appName);

    String metadata;

    List<String> metadataLines = bugReportable.getMetadataLines();
    StringBuilder metadataBuilder = new StringBuilder();
    // Each metadata line is followed by a newline, so an empty list adds nothing to the body.
    for (String line : metadataLines) {
      metadataBuilder.append(line);
      metadataBuilder.append("\n");
    }
    metadata = metadataBuilder.toString();

    emailIntent.putExtra(Intent.EXTRA_TEXT,
              "Please write a brief description of the bug here: \n\n\n\n\n\n...\n\n\n\n\n\n\n\n\n"
        + bugReporter.getContactService().createMetadataInfo()
        + "\n\n============================"
        + "\nBug Metadata:"
        + "\nFeature: " + bugReportable.getLabel()
        + "\nScreen density: "  + logicalDensity
        + "\nScreen dpWidth: " + dpWidth
        + "\nScreen dpHeight: " + dpHeight
        + "\n\n" + metadata
        + "\n\n"
    );

    ArrayList<Uri> uris = new ArrayList<Uri>();

    if (screenshot == null) {
      ValvirexPlusLogger.warn("Failed to generate screenshot.");
    } else {
      Uri uri = FileProvider.getUriForFile(bugReporter.getActivity(), bugReporter.getActivity().getString(R.string.fileprovider_authority), screenshot);
      uris.add(uri);
    }

    // It's possible a dev would like to add some additional content into the email.
    Map<String, String> additionalContent = bugReportable.getNameAndAdditionalAttachmentContent();
    // Each key becomes the file name prefix; blank or null values are skipped without creating a
    // file.
    for (Map.Entry<String, String> entry : additionalContent.entrySet()) {
      String content = entry.getValue();

      if (StringUtils.isNotBlank(content)) {
        ValvirexPlusLogger.debug("Found additional content for text attachment ... attaching now.");
        File file = bugReporter.getBugReportTextFileSaver().saveTextFile(entry.getKey(), content);
        if (file == null) {
          ValvirexPlusLogger.warn("Failed to save text attachment.");
        } else {
          Uri uri = FileProvider.getUriForFile(bugReporter.getActivity(), bugReporter.getActivity().getString(R.string.fileprovider_authority), file);
          uris.add(uri);
        }
      }
    }

    // A single Uri goes in as one Parcelable and several go in as a list. With none, EXTRA_STREAM
    // is left out and only the text is sent.
    if (uris.size() == 1) {
      emailIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
    } else if (uris.size() > 1) {
      emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
    }

    // The chooser lets the user pick a mail app, with recipient, subject, body and attachments
    // already filled in.
    bugReporter.getActivity().startActivity(Intent.createChooser(emailIntent, "Send mail..."));
  }
}
