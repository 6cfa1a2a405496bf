package com.calnenia.postflopplus.util;

import android.content.Context;
import android.os.PowerManager;

import com.calnenia.postflopplus.BootstrapService;

public class WakeLockHolder {

  private final Class classAcquiringWakeLock;

  private PowerManager.WakeLock wakeLock;

  public WakeLockHolder(Class classAcquiringWakeLock) {
    this.classAcquiringWakeLock = classAcquiringWakeLock;
  }

  /**
   * Acquires a partial wake lock so the CPU keeps running, releasing any previous one first.
   */
  public final void acquireWakeLock(BootstrapService bootstrapService) {

    // The previous lock is released before being replaced, so this holder never keeps two locks.
    if (wakeLock != null) {
      wakeLock.release();
    }

    PowerManager powerManager = (PowerManager) bootstrapService.getSystemService(Context.POWER_SERVICE);
    // Partial lock keeps the CPU on while the screen may turn off. The class name serves as the
    // tag.
    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, classAcquiringWakeLock.getName());
    // No timeout is given, so the lock is held until releaseWakeLock.
    wakeLock.acquire();
  }

  /**
   * Releases the wake lock if it is held.
   */
  public final void releaseWakeLock() {

    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }

    // Cleared so that a later acquire does not release the same lock again.
    wakeLock = null;
  }

}
