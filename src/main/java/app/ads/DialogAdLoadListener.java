package app.ads;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * The "Cargando..." dialog is dismissed in both cases: a loaded ad is shown and reports through
 * RewardShowListener, a failed load calls onError.
 */
public final class DialogAdLoadListener implements IUnityAdsLoadListener {
    public final AlertDialog dialog;
    public final Activity activity;
    public final ResultListener callback;

    public DialogAdLoadListener(AlertDialog dialog, Activity activity, ResultListener callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onUnityAdsAdLoaded(String s) {
        dialog.dismiss();
        UnityAds.show(activity, s, new RewardShowListener(this));
    }



    @Override
    public final void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError error, String s2) {
        error.name();
        dialog.dismiss();
        if(callback != null) callback.onError();
    }
}
