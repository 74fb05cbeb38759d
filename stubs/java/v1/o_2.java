// Stand-in for media3's HlsMediaSource under its obfuscated name.
package v1;

public class o_2 extends androidx.media3.exoplayer.source.MediaSource {
    public o_2(androidx.media3.common.MediaItem item, hls.PlaylistSourceFactory factory, com.google.android.gms.internal.cast.p1_2 extractors,
               c8.f_2 loaders, u1.q_2 drm, e2.i_2 errorPolicy, w1.c_2 tracker, long timeoutMs, boolean chunkless,
               int metadataType) {
        super(item, factory, androidx.media3.exoplayer.source.MediaSource.HLS);
    }
}
