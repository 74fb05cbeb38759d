/*
 * Keeps App.currentActivity and App.activityInForeground in step with the activity lifecycle. When
 * the stopped activity was the tracked one and nothing is in the foreground, it asks
 * VideoPlayerManager to save its seek position.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.VideoPlayerManager;
import live.plpro.App;

/**
 * Sigue la activity actual de la app y avisa al reproductor cuando no queda ninguna.
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final App app;

    public AppLifecycleCallbacks(App app) {
        this.app = app;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        App.updateCurrentActivity(app, activity);
        app.activityInForeground = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        App.updateCurrentActivity(app, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        app.activityInForeground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Activity current = app.currentActivity;
        // The reference is cleared only when the stopped activity matches the tracked one by
        // hashCode, so a stop that arrives after the next activity resumed leaves the new
        // reference in place.
        if (current != null && current.hashCode() == activity.hashCode()) {
            app.currentActivity = null;
        }
        // Both conditions are needed: if activity A pauses and then B resumes, the flag is true
        // again and the position is not saved.
        if (app.currentActivity == null && !app.activityInForeground) {
            VideoPlayerManager.getInstance().saveSeekPosition();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
