// Stand-in for the Cast SDK's MediaStatus (obfuscated): receiver state of the loaded media; b_5 is "playing an ad".
package app.callbacks;

import com.google.android.gms.cast.MediaInfo;

public class s {
    public final MediaInfo mediaInfo;
    /** 1 idle, 2 playing, 3 paused, 4 buffering. */
    public int playerState = 2;
    public boolean b_5;
    public t5.a_2 adClip;

    public s(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public t5.a_2 d() {
        return adClip;
    }
}
