package com.calnenia.postflopplus.ui.challenges;

import challenge.ChallengeException;

/**
 * Runs on the UI thread after a ChallengeException. The error listener fires first, then a dialog
 * shows the exception's message.
 */
public class ChallengeErrorRunnable implements Runnable {
    final SendChallengeRequestThread sendChallengeRequestThread;
  final ChallengeException exception;

    public ChallengeErrorRunnable(SendChallengeRequestThread sendChallengeRequestThread, ChallengeException exception) {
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
