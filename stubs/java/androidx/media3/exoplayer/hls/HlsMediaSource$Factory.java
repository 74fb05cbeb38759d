// Stand-in for media3's HlsMediaSource.Factory with its obfuscated members (DRM provider a, chunkless a_13, ...).
package androidx.media3.exoplayer.hls;

public class HlsMediaSource$Factory {
    public final hls.PlaylistSourceFactory factory;
    public u1.i_2 a = new u1.i_2(0);
    public w1.p_2 a_5;
    public com.google.android.gms.internal.cast.p1_2 a_8;
    public e2.i_2 a_9 = new e2.i_2();
    public c8.f_2 a_10 = new c8.f_2();
    public int a_11 = 1;
    public long a_12 = 30000;
    public boolean a_13;

    public HlsMediaSource$Factory(hls.PlaylistSourceFactory factory) {
        this.factory = factory;
    }
}
