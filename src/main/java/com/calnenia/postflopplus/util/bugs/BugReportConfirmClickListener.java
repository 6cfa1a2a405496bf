/*
 * Dialog button handler that, on confirmation, hands the screenshot taken earlier and the
 * reportable feature to BugReporter, which posts the email composition to the UI thread. The
 * button index is ignored.
 */
package com.calnenia.postflopplus.util.bugs;

import android.content.DialogInterface;

import java.io.File;

public class BugReportConfirmClickListener implements DialogInterface.OnClickListener {

  final BugReportable bugReportable;
  final File screenshot;
  final BugReporter bugReporter;

  public BugReportConfirmClickListener(BugReporter bugReporter, File screenshot, BugReportable bugReportable) {
    this.bugReporter = bugReporter;
    this.screenshot = screenshot;
    this.bugReportable = bugReportable;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    bugReporter.launchEmailTask(screenshot, bugReportable);
  }
}
