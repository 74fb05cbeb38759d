/*
 * Once any ad is received, sets AppUtil.enabled, only the first time, and schedules startup
 * through StartupHelper if Unity Ads is not yet initialized. Failed ad loads are ignored.
 */
package app.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.UnityAds;

import live.plpro.util.AppUtil;

public final class UnityInitListener implements AdEventListener {
    @Override
    public final void onFailedToReceiveAd(Ad ad) {
    }

    @Override
    public final void onReceiveAd(Ad ad) {
        if (!AppUtil.enabled) {
            AppUtil.enabled = true;
            if (!UnityAds.isInitialized()) {
                StartupHelper.scheduleStartup();
            }
        }
    }
}
