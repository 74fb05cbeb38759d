// Stand-in for the Unity Ads SDK: initialisation completes, every load reports no fill, unless a test sets testFill.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    /** Set only by a test: loads then fill, and a shown ad ends with this state. Null: no fill. */
    public static UnityAdsShowCompletionState testFill;
    private static boolean initialized;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialized = true;
        if (listener != null) post(listener::onInitializationComplete);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        // testFill is read at call time, so a later change leaves answers already posted alone.
        final UnityAdsShowCompletionState fill = testFill;
        post(() -> {
            if (fill == null) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            else listener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        final UnityAdsShowCompletionState fill = testFill;
        post(() -> {
            // Shows whenever testFill is set, even with no prior load; Unity Ads fails an unloaded
            // placement.
            if (fill == null) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready");
            } else {
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId, fill);
            }
        });
    }
}
