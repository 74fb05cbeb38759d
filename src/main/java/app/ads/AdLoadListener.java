package app.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * A loaded ad is kept in AdManager.unityPlacements and shown at once while the activity has focus
 * (as AdManager.showUnityAd does); a failed load reaches the caller through onError.
 */
public final class AdLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;
    public final String placementId;
    public final IUnityAdsShowListener showListener;
    public final ResultListener callback;

    public AdLoadListener(Activity activity, String placementId, AdShowListener showListener, ResultListener callback) {
        this.activity = activity;
        this.placementId = placementId;
        this.showListener = showListener;
        this.callback = callback;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        AdManager.unityPlacements.put(placementId, Boolean.TRUE);
        if (activity.hasWindowFocus()) {
            UnityAds.show(activity, placementId, showListener);
        }
    }



    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        if(callback != null) callback.onError();
    }
}
