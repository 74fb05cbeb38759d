// Stand-in for StartApp's interstitial: every load reports no fill and nothing is shown.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Loads always fail, posted later to the main thread even though loadAd returns true, and showAd
 * only reports adNotDisplayed.
 */
public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC }

    public static boolean splashDisabled;
    public final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public boolean loadAd(AdMode mode, AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (listener != null) listener.adNotDisplayed(this);
        return false;
    }
}
