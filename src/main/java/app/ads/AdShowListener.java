/*
 * Reports the end of a Unity ad show to a ResultListener. The start of a show removes the
 * placement from AdManager.unityPlacements. A finished show updates the ad counters in the app
 * preferences and passes whether it completed. A failed show removes the placement and calls
 * onError. firstAdShow and displayCount are fixed at construction, so each instance serves one
 * show.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import live.plpro.App;

public final class AdShowListener implements IUnityAdsShowListener {
    public final ResultListener callback;
    public final boolean firstAdShow;
    public final int displayCount;

    public AdShowListener(ResultListener callback, boolean firstAdShow, int displayCount) {
        this.callback = callback;
        this.firstAdShow = firstAdShow;
        this.displayCount = displayCount;
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        AdManager.unityPlacements.remove(placementId);
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Any state other than COMPLETED reports false but is still counted as a display below.
        boolean success = state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED);

        // The first show stamps ad_first and sets ad_display to 1. Later shows write the
        // constructor's displayCount plus one, so 3 becomes 4 no matter what the preference holds
        // now.
        if (firstAdShow) {
            App.instance.getPrefs().edit()
                    .putLong("ad_first", System.currentTimeMillis())
                    .putInt("ad_display", 1)
                    .apply();
        } else {
            App.instance.getPrefs().edit()
                    .putInt("ad_display", displayCount + 1)
                    .apply();
        }
        // The daily counter is read, starting at 0 when absent, and written back plus one as two
        // separate steps.
        int todayCount = App.instance.getPrefs().getInt(AdManager.dayCountKey, 0);
        App.instance.getPrefs().edit().putInt(AdManager.dayCountKey, todayCount + 1).apply();
        if(callback != null) callback.onComplete(success);
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // Drops the placement, then tells the caller of the failure.
        AdManager.unityPlacements.remove(placementId);
        if(callback != null) callback.onError();
    }
}
