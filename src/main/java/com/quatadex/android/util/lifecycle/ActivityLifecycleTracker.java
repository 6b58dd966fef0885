package com.quatadex.android.util.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.quatadex.android.log.Logger;
import com.quatadex.android.notification.BaseNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Counts resumed activities and notifies listeners when the app enters or leaves the foreground.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, Foreground {

  /**
   * Class AddListenerTask.
   */
  class AddListenerTask implements Runnable {
    
    /** The listener. */
    final Foreground.Listener listener;

    /**
     * Instantiates a new adds the listener task.
     * 
     * @param listener the listener
     */
    AddListenerTask(Foreground.Listener listener) {
      this.listener = listener;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
      if (listeners.contains(listener))
        return;
      // BaseNotification listeners go first so they are notified before other listeners;
      // duplicates are ignored.
      if (listener instanceof BaseNotification)
        listeners.add(0, listener);
      else
        listeners.add(listener);
    }
  }

  /** The activity count. */
  int activityCount;

  /** Whether listeners were last told onForeground, not onBackground. */
  boolean inForeground;
  
  /** The listeners. */
  List listeners = new ArrayList();

  /** The resume and pause tasks. */
  Runnable resumeTask, pauseTask;
  
  /** The scheduler. */
  ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

  /**
   * Instantiates a new activity lifecycle tracker.
   * 
   * @param context the context
   * @param vtracker the vtracker
   */
  public ActivityLifecycleTracker(Context context, ViewTracker vtracker) {

    resumeTask = new ForegroundNotifier(this);
    pauseTask = new BackgroundNotifier(this);

    // Seeds the count with activities already present before the callbacks were registered.
    activityCount = vtracker.getActivityCount();

    Logger.debug("QuataDex", "Starting with " + activityCount + " activities");

    Application app = (Application) context.getApplicationContext();

    app.registerActivityLifecycleCallbacks(this);
  }

  /**
   * Enter foreground.
   */
  synchronized void enterForeground() {
    ++activityCount;

    // The 500 ms delay lets a pause and resume pair settle before listeners are told.
    scheduler.schedule(resumeTask, 500, TimeUnit.MILLISECONDS);
  }

  public void addListener(Listener listener) {
    // Scheduled rather than applied directly so the list is only touched on the scheduler thread.
    scheduler.schedule(new AddListenerTask(listener), 0, TimeUnit.MILLISECONDS);
  }

  /**
   * Exit foreground.
   */
  synchronized void exitForeground() {
    --activityCount;

    // Same 500 ms delay as on resume; BackgroundNotifier checks the count again when it runs.
    scheduler.schedule(pauseTask, 500, TimeUnit.MILLISECONDS);
  }

  public void removeListener(Listener listener) {
    scheduler.schedule(new RemoveListenerTask(listener), 0, TimeUnit.MILLISECONDS);
  }

  /* (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityCreated(android.app.Activity, android.os.Bundle)
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

  /* (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityDestroyed(android.app.Activity)
   */
  @Override
  public void onActivityDestroyed(Activity activity) { }

  /* (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityPaused(android.app.Activity)
   */
  @Override
  public void onActivityPaused(Activity activity) {
    // Counting uses paused and resumed only; started and stopped are ignored.
    exitForeground();
  }

  /* (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityResumed(android.app.Activity)
   */
  @Override
  public void onActivityResumed(Activity activity) {
    enterForeground();
  }

  /* (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivitySaveInstanceState(android.app.Activity, android.os.Bundle)
   */
  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

  /* (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityStarted(android.app.Activity)
   */
  @Override
  public void onActivityStarted(Activity activity) { }

  /* (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityStopped(android.app.Activity)
   */
  @Override
  public void onActivityStopped(Activity activity) { }

  /**
   * Class RemoveListenerTask.
   */
  class RemoveListenerTask implements Runnable {

    /** The listener. */
    final Foreground.Listener listener;

    /**
     * Instantiates a new removes the listener task.
     * 
     * @param listener the listener
     */
    RemoveListenerTask(Foreground.Listener listener) {
      this.listener = listener;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
      listeners.remove(listener);
    }
  }
}
