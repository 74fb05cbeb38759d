package app.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * A failed load dismisses the dialog before onError. The same callback later gets show results
 * through RewardShowListener.
 */
public final class DialogAdLoadListener implements IUnityAdsLoadListener {
    public final e.q_2 dialog;
    public final Activity activity;
    public final ResultListener callback;

    public DialogAdLoadListener(e.q_2 dialog, Activity activity, ResultListener callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onUnityAdsAdLoaded(String s) {

    }



    @Override
    public final void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError error, String s2) {
        error.name();
        dialog.dismiss();
        if(callback != null) callback.onError();
    }
}
