/*
 * Calls StartupHelper.scheduleStartup whether Unity Ads initialization succeeds or fails, so app
 * startup goes on in both cases.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsInitListener implements IUnityAdsInitializationListener {

    @Override
    public final void onInitializationComplete() {
        StartupHelper.scheduleStartup();
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        StartupHelper.scheduleStartup();
    }

}
