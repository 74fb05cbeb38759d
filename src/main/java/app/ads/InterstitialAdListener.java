/*
 * Shows a StartApp interstitial as soon as it loads and records display counts in the app
 * preferences. On the first display it stores the current time as ad2_first and sets ad2_display
 * to 1; on later displays it stores displayCount + 1. A failed load only calls listener.onError,
 * and only when a listener was given.
 */
package app.ads;

import androidx.fragment.app.m_2;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import live.plpro.App;

public final class InterstitialAdListener implements AdEventListener {
    public final ResultListener listener;
    public final StartAppAd ad;
    public final boolean firstTime;
    public final int displayCount;

    @Override
    public final void onFailedToReceiveAd(Ad ad) {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public final void onReceiveAd(Ad ad) {
        m_2 displayListener = new m_2(this);
        // The preference counts are written right after showAd is called, without waiting for the
        // ad to close.
        this.ad.showAd(displayListener);

        if (firstTime) {
            App.instance.getPrefs().edit().putLong("ad2_first", System.currentTimeMillis()).putInt("ad2_display", 1).apply();
        } else {
            App.instance.getPrefs().edit().putInt("ad2_display", displayCount + 1).apply();
        }
    }

    public InterstitialAdListener(StartAppAd ad, ResultListener listener, boolean firstTime, int displayCount) {
        this.ad = ad;
        this.listener = listener;
        this.firstTime = firstTime;
        this.displayCount = displayCount;
    }
}
