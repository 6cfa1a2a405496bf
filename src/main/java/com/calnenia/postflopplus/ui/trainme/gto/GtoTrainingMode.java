/*
 * Enumerates four GTO training modes: NEW, RETRY, REPLAY and CHALLENGE.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

public enum GtoTrainingMode {
  NEW,
  RETRY,
  REPLAY,
  CHALLENGE
}
