// Stand-in for the Cast SDK's MediaStatus: receiver state of the loaded media, whether it plays an ad and the ad clip.
package com.google.android.gms.cast;

public class MediaStatus {
    public final MediaInfo mediaInfo;
    /** 1 idle, 2 playing, 3 paused, 4 buffering. */
    public int playerState = 2;
    public boolean playingAd;
    public AdBreakClipInfo adClip;

    public MediaStatus(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public AdBreakClipInfo getCurrentAdBreakClip() {
        return adClip;
    }
}
