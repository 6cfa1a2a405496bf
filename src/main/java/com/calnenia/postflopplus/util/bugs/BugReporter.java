/*
 * Starts a bug report from an activity: report captures a screenshot, asks for confirmation in a
 * dialog, and on yes runs BugReportEmailTask on the UI thread. The helpers it builds from the
 * activity are shared with that task through the getters.
 */
package com.calnenia.postflopplus.util.bugs;

import android.app.Activity;
import android.app.AlertDialog;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.settings.ContactService;

import java.io.File;

public class BugReporter {

  private final Activity activity;
  private final ScreenshotService screenshotService;
  private final ContactService contactService;
  private final BugReportTextFileSaver bugReportTextFileSaver;

  public BugReporter(Activity activity) {
    this.activity = activity;
    this.screenshotService = new ScreenshotService(activity);
    this.contactService = new ContactService(activity);
    this.bugReportTextFileSaver = new BugReportTextFileSaver(activity);
  }

  public final Activity getActivity() {
    return activity;
  }

  public final BugReportTextFileSaver getBugReportTextFileSaver() {
    return bugReportTextFileSaver;
  }

  public final ContactService getContactService() {
    return contactService;
  }

  public final void launchEmailTask(File screenshot, BugReportable bugReportable) {
    BugReportEmailTask bugReportEmailTask = new BugReportEmailTask(this, bugReportable, screenshot);
    activity.runOnUiThread(bugReportEmailTask);
  }

  public final void report(BugReportable bugReportable) {
    // The screenshot is taken before the dialog is built and shown, so the dialog is not in it. A
    // null result still lets the report go ahead without an image.
    File screenshot = screenshotService.takeScreenshot();

    new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
        .setTitle(R.string.bug_report_confirmation_title)
        .setMessage(R.string.bug_report_confirmation_blurb)
        .setPositiveButton(android.R.string.yes, new BugReportConfirmClickListener(this, screenshot, bugReportable))
        .setNegativeButton(android.R.string.no, null)
        .show();
  }
}
