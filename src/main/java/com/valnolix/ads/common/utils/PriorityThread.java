/*
 * Thread that lowers its own priority before running its task, so pool work yields to foreground
 * threads.
 */
package com.valnolix.ads.common.utils;

import android.os.Process;

public final class PriorityThread extends Thread {

  public PriorityThread(Runnable target) {
    super(target);
  }

  @Override public void run() {
    // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives a nice value
    // of 9, set on the new thread itself.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND +
        Process.THREAD_PRIORITY_MORE_FAVORABLE);
    super.run();
  }
}
