/*
 * Handles the show of a rewarded ad started by DialogAdLoadListener and reports to that loader's
 * ResultListener. A completed show stores the current time under a key built from the placement
 * id. Every completion then reports true only for COMPLETED, and a failed show calls onError.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import ui.popup.i0_2;

import live.plpro.App;

public final class RewardShowListener implements IUnityAdsShowListener {
    public final DialogAdLoadListener loader;

    public RewardShowListener(DialogAdLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public final void onUnityAdsShowClick(String s) {

    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
            App.instance.getPrefs().edit()
                    .putFloat(i0_2.b("ad_reward_time_", placementId), (float) System.currentTimeMillis())
                    .apply();
        }
        // Skipped shows also reach the callback, with false, and store no time.
        if(loader.callback != null) loader.callback.onComplete(state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED));
    }

    @Override
    public final void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError error, String s2) {
        error.name();
        if(loader.callback != null) loader.callback.onError();
    }
}
