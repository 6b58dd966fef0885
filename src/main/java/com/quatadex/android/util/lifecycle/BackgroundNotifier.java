package com.quatadex.android.util.lifecycle;

import java.util.List;

/**
 * Class BackgroundNotifier.
 */
class BackgroundNotifier implements Runnable {
  
  /** The owner. */
  final ActivityLifecycleTracker owner;

  /**
   * Instantiates a new background notifier.
   * 
   * @param notifier the notifier
   */
  BackgroundNotifier(ActivityLifecycleTracker notifier) {
    // Reads the owner's count and listener list when run, not when scheduled.
    owner = notifier;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    // Only a count of exactly zero after the delay notifies, so a quick switch between activities
    // does not report background.
    if (owner.activityCount == 0) {
      owner.inForeground = false;
      for (Foreground.Listener l : (List<Foreground.Listener>) owner.listeners)
        l.onBackground();
    }
  }
}
