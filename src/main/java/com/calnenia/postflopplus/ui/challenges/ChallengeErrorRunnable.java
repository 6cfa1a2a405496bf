package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.challenge.ChallengeSubmissionFailedException;

/**
 * Runs on the UI thread after a ChallengeSubmissionFailedException. The error listener fires first, then a dialog
 * shows the exception's message.
 */
public class ChallengeErrorRunnable implements Runnable {
    final SendChallengeRequestThread sendChallengeRequestThread;
  final ChallengeSubmissionFailedException exception;

    public ChallengeErrorRunnable(SendChallengeRequestThread sendChallengeRequestThread, ChallengeSubmissionFailedException exception) {
        this.sendChallengeRequestThread = sendChallengeRequestThread;
        this.exception = exception;
    }

  @Override
  public final void run() {
    SendChallengeRequestThread thread = this.sendChallengeRequestThread;
    thread.onErrorListener.onDone();
    GenericFailureDialog dialog = new GenericFailureDialog(thread.activity, "FAILED TO CHALLENGE", exception.getMessage());
    dialog.show();
  }
}
