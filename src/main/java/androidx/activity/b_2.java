/*
 * Deferred task whose kind picks the job: kind 27 starts the ad SDK with the activity held by a
 * MainActivityCallback target, and every other kind treats the target as a Dialog and dismisses it
 * if it is showing.
 */
package androidx.activity;

import android.app.Dialog;

import com.unity3d.ads.UnityAds;

import app.ads.UnityAdsInitListener;
import app.listeners.MainActivityCallback;

/**
 * Runnable by kind. 27, after app/s1 answered: starts the ad SDK, whose init listener then
 * schedules the startup signing. 29: closes the dialog if it still shows.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 27) {
            // The isInitialized check means a repeated run does not start the SDK a second time.
            if (!UnityAds.isInitialized()) {
                UnityAds.initialize(((MainActivityCallback) target).activity, "YOUR_UNITY_GAME_ID", false, new UnityAdsInitListener());
            }
        } else if (((Dialog) target).isShowing()) {
            ((Dialog) target).dismiss();
        }
    }
}
