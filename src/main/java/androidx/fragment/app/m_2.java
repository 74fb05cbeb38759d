/*
 * Serves two owners through one object, and each callback casts owner to the type it expects. As a
 * VideoListener, the owner must be a PlayerActivity: a new media is stored, epgLoadedId is reset
 * to empty, and the controls are rebuilt. As an AdDisplayListener, the owner must be an
 * InterstitialAdListener: hidden and not-displayed ads are passed on to its listener as
 * onComplete(true) or onError. A displayed ad stamps AdManager.lastAd2Shown.
 */
package androidx.fragment.app;

import app.ads.AdManager;
import app.ads.InterstitialAdListener;
import app.ads.VideoListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import app.media.Source;
import live.plpro.PlayerActivity;

/**
 * Media listener of the player screen: when VideoPlayerManager switches to another media (zapping,
 * a channel picked from the in-player list), the screen takes it over and refreshes its info.
 * With an InterstitialAdListener as owner it is the display listener of AdManager's StartApp ad.
 */
public final class m_2 implements VideoListener, AdDisplayListener {
    /**
     * The owner is cast inside each callback, so using this object for the other callback family
     * throws ClassCastException.
     */
    public final Object owner;

    public m_2(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaChanged(Source media) {
        PlayerActivity activity = (PlayerActivity) owner;
        // This is an identity comparison, so receiving the same Source object again does nothing
        // and the controls are not rebuilt twice.
        if (activity.media != media) {
            activity.media = media;
            activity.epgLoadedId = "";
            activity.setupControls();
        }
    }

    @Override
    public void onMediaReady(Source media) {
    }

    @Override
    public void adHidden(Ad ad) {
        if (((InterstitialAdListener) owner).listener != null) ((InterstitialAdListener) owner).listener.onComplete(true);
    }

    @Override
    public void adDisplayed(Ad ad) {
        // StreamViewHolder.launchPlayer reads this timestamp to choose between its waiting and
        // blocked-ads messages.
        AdManager.lastAd2Shown = System.currentTimeMillis();
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        if (((InterstitialAdListener) owner).listener != null) ((InterstitialAdListener) owner).listener.onError();
    }
}
