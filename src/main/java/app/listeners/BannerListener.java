/*
 * Receives Unity Ads banner events for a banner view. Each of the five callbacks returns at once,
 * so loads, shows, clicks, failures and leaving the app cause no action here.
 */
package app.listeners;

import android.widget.FrameLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerListener implements BannerView.IListener {
    public final FrameLayout layout;

    public BannerListener(FrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    @Override // com.unity3d.services.banners.BannerView.IListener
    public final void onBannerClick(BannerView bannerView) {
    }

    /**
     * A failed load triggers no retry and leaves the held FrameLayout as it is.
     */
    @Override // com.unity3d.services.banners.BannerView.IListener
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
    }

    @Override // com.unity3d.services.banners.BannerView.IListener
    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override // com.unity3d.services.banners.BannerView.IListener
    public final void onBannerLoaded(BannerView bannerView) {
    }

    @Override // com.unity3d.services.banners.BannerView.IListener
    public final void onBannerShown(BannerView bannerView) {
    }
}
