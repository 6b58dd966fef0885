package com.quatadex.android.util.lifecycle;

import java.util.List;

/**
 * Class ForegroundNotifier.
 */
class ForegroundNotifier implements Runnable {
  
  /** The owner. */
  final ActivityLifecycleTracker owner;

  /**
   * Instantiates a new foreground notifier.
   * 
   * @param notifier the notifier
   */
  ForegroundNotifier(ActivityLifecycleTracker notifier) {
    // Reads the owner's count and listener list when run, not when scheduled.
    owner = notifier;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    // Runs after a delay; listeners hear onForeground only if an activity is still resumed by
    // then, and only when the app comes back from the background, not on each activity change.
    if (owner.activityCount > 0 && !owner.inForeground) {
      owner.inForeground = true;
      for (Foreground.Listener l : (List<Foreground.Listener>) owner.listeners)
        l.onForeground();
    }
  }
}
